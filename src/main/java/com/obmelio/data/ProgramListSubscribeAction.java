package com.obmelio.data;

import io.b.d_2;
import io.b.e_2;

final class ProgramListSubscribeAction implements e_2 {
  private final ProgramListSource source;

  private ProgramListSubscribeAction(ProgramListSource source) {
    this.source = source;
  }

  public static e_2 create(ProgramListSource source) {
    return new ProgramListSubscribeAction(source);
  }

  @Override
  public void a(d_2 emitter) throws Exception {
    // emitter is set before attaching, because the listener uses it for every snapshot.
    source.emitter = emitter;
    source.attachListener();
  }
}
