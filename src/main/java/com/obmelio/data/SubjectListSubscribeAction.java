/*
 * Subscribe body for SubjectListSource.observeSubjects. It only stores the emitter, so no data
 * flows until loadPage is called on the source.
 */
package com.obmelio.data;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class SubjectListSubscribeAction implements ObservableOnSubscribe {
  private final SubjectListSource source;

  private SubjectListSubscribeAction(SubjectListSource source) {
    this.source = source;
  }

  public static ObservableOnSubscribe create(SubjectListSource source) {
    return new SubjectListSubscribeAction(source);
  }

  @Override
  public void subscribe(ObservableEmitter emitter) throws Exception {
    source.emitter = emitter;
  }
}
