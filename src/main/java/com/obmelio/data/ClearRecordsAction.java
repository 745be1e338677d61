package com.obmelio.data;

import com.obmelio.model2.AuthProvider;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Nothing happens at creation. The work is done by FirebaseAuthRepository.clearRecords, only when
 * subscribe() is invoked with an emitter.
 */
final class ClearRecordsAction implements ObservableOnSubscribe {
  private final FirebaseAuthRepository repository;
  private final AuthProvider authProvider;

  private ClearRecordsAction(FirebaseAuthRepository repository, AuthProvider authProvider) {
    this.repository = repository;
    this.authProvider = authProvider;
  }

  public static ObservableOnSubscribe create(FirebaseAuthRepository repository, AuthProvider authProvider) {
    return new ClearRecordsAction(repository, authProvider);
  }

  @Override
  public void subscribe(ObservableEmitter emitter) throws Exception {
    FirebaseAuthRepository.clearRecords(repository, authProvider, emitter);
  }
}
