package com.obmelio.data;

import io.b.d_2;
import io.b.e_2;

/**
 * Holds the key and value until a() runs, then passes them to the static
 * FirebaseAuthRepository.setProgramState along with that call's emitter.
 */
final class SetProgramStateAction implements e_2 {
  private final FirebaseAuthRepository repository;
  private final String key;
  private final String value;

  private SetProgramStateAction(FirebaseAuthRepository repository, String key, String value) {
    this.repository = repository;
    this.key = key;
    this.value = value;
  }

  public static e_2 create(FirebaseAuthRepository repository, String key, String value) {
    return new SetProgramStateAction(repository, key, value);
  }

  @Override
  public void a(d_2 emitter) throws Exception {
    FirebaseAuthRepository.setProgramState(repository, key, value, emitter);
  }
}
