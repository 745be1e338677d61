package com.obmelio.data;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Holds the key for a later call to FirebaseAuthRepository.clearSubject, which is made only when
 * subscribe() runs.
 */
final class ClearSubjectAction implements ObservableOnSubscribe {
  private final FirebaseAuthRepository repository;
  private final String key;

  private ClearSubjectAction(FirebaseAuthRepository repository, String key) {
    this.repository = repository;
    this.key = key;
  }

  public static ObservableOnSubscribe create(FirebaseAuthRepository repository, String key) {
    return new ClearSubjectAction(repository, key);
  }

  @Override
  public void subscribe(ObservableEmitter emitter) throws Exception {
    FirebaseAuthRepository.clearSubject(repository, key, emitter);
  }
}
