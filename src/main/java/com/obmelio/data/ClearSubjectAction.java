package com.obmelio.data;

import io.b.d_2;
import io.b.e_2;

/**
 * Holds the key for a later call to FirebaseAuthRepository.clearSubject, which is made only when
 * a() runs.
 */
final class ClearSubjectAction implements e_2 {
  private final FirebaseAuthRepository repository;
  private final String key;

  private ClearSubjectAction(FirebaseAuthRepository repository, String key) {
    this.repository = repository;
    this.key = key;
  }

  public static e_2 create(FirebaseAuthRepository repository, String key) {
    return new ClearSubjectAction(repository, key);
  }

  @Override
  public void a(d_2 emitter) throws Exception {
    FirebaseAuthRepository.clearSubject(repository, key, emitter);
  }
}
