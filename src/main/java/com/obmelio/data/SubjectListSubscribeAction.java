package com.obmelio.data;

import io.b.d_2;
import io.b.e_2;

final class SubjectListSubscribeAction implements e_2 {
  private final SubjectListSource source;

  private SubjectListSubscribeAction(SubjectListSource source) {
    this.source = source;
  }

  public static e_2 create(SubjectListSource source) {
    return new SubjectListSubscribeAction(source);
  }

  @Override
  public void a(d_2 emitter) throws Exception {
    // Only stores emitter. No query starts here, so nothing arrives until loadPage is called.
    source.emitter = emitter;
  }
}
