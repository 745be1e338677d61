/*
 * Each subscription triggers its own call, so subscribing twice to the same Observable records the
 * view twice with identical arguments. The private constructor leaves create as the only way to
 * build an instance.
 */
package com.obmelio.data;

import com.obmelio.model2.AuthProvider;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Holds its arguments until subscribe() runs, then passes them in this order, with that call's emitter, to
 * FirebaseAuthRepository.recordSubjectView. Nothing is recorded at creation.
 */
final class RecordSubjectViewAction implements ObservableOnSubscribe {
  private final FirebaseAuthRepository repository;
  private final AuthProvider authProvider;
  private final String key;
  /**
   * value1, value2 and value3 are all Strings passed by position, so reordering them in a call to
   * create still compiles but changes what recordSubjectView receives.
   */
  private final String value1;
  private final String value2;
  private final String value3;

  private RecordSubjectViewAction(FirebaseAuthRepository repository, AuthProvider authProvider, String key, String value1, String value2, String value3) {
    this.repository = repository;
    this.authProvider = authProvider;
    this.key = key;
    this.value1 = value1;
    this.value2 = value2;
    this.value3 = value3;
  }

  public static ObservableOnSubscribe create(FirebaseAuthRepository repository, AuthProvider authProvider, String key, String value1, String value2, String value3) {
    return new RecordSubjectViewAction(repository, authProvider, key, value1, value2, value3);
  }

  @Override
  public void subscribe(ObservableEmitter emitter) throws Exception {
    FirebaseAuthRepository.recordSubjectView(repository, authProvider, key, value1, value2, value3, emitter);
  }
}
