package com.obmelio.data;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Holds the key and value until subscribe() runs, then passes them to the static
 * FirebaseAuthRepository.setProgramState along with that call's emitter.
 */
final class SetProgramStateAction implements ObservableOnSubscribe {
  private final FirebaseAuthRepository repository;
  private final String key;
  private final String value;

  private SetProgramStateAction(FirebaseAuthRepository repository, String key, String value) {
    this.repository = repository;
    this.key = key;
    this.value = value;
  }

  public static ObservableOnSubscribe create(FirebaseAuthRepository repository, String key, String value) {
    return new SetProgramStateAction(repository, key, value);
  }

  @Override
  public void subscribe(ObservableEmitter emitter) throws Exception {
    FirebaseAuthRepository.setProgramState(repository, key, value, emitter);
  }
}
