/*
 * Subscribe body for ProgramListSource.observePrograms. It stores the subscriber's emitter on the
 * source and then attaches the source's listener.
 */
package com.obmelio.data;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class ProgramListSubscribeAction implements ObservableOnSubscribe {
  private final ProgramListSource source;

  private ProgramListSubscribeAction(ProgramListSource source) {
    this.source = source;
  }

  public static ObservableOnSubscribe create(ProgramListSource source) {
    return new ProgramListSubscribeAction(source);
  }

  @Override
  public void subscribe(ObservableEmitter emitter) throws Exception {
    // The emitter must be set first, because the listener emits through it on its first callback.
    source.emitter = emitter;
    source.attachListener();
  }
}
