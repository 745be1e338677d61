package com.obmelio.data;

import com.obmelio.model2.AuthProvider;

import io.b.d_2;
import io.b.e_2;

/**
 * Nothing happens at creation. The work is done by FirebaseAuthRepository.clearRecords, only when
 * a() is invoked with an emitter.
 */
final class ClearRecordsAction implements e_2 {
  private final FirebaseAuthRepository repository;
  private final AuthProvider authProvider;

  private ClearRecordsAction(FirebaseAuthRepository repository, AuthProvider authProvider) {
    this.repository = repository;
    this.authProvider = authProvider;
  }

  public static e_2 create(FirebaseAuthRepository repository, AuthProvider authProvider) {
    return new ClearRecordsAction(repository, authProvider);
  }

  @Override
  public void a(d_2 emitter) throws Exception {
    FirebaseAuthRepository.clearRecords(repository, authProvider, emitter);
  }
}
