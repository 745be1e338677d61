/*
 * Fills a MemoLearnFrame's presenter field with a StudyPresenter taken from a Provider, following
 * dagger's MembersInjector contract; create is the factory that wraps the Provider.
 */
package com.obmelio.sep.view.frame;

import com.obmelio.sep.presenter.StudyPresenter;

public final class MemoLearnFrame_MembersInjector
    implements dagger.MembersInjector<MemoLearnFrame> {
  private final javax.inject.Provider<StudyPresenter> provider;

  public MemoLearnFrame_MembersInjector(javax.inject.Provider<StudyPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public void injectMembers(MemoLearnFrame instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the Provider anew, so whether frames share one presenter depends on that
    // Provider.
    instance.presenter = provider.get();
  }

  public static dagger.MembersInjector<MemoLearnFrame> create(
      javax.inject.Provider<StudyPresenter> provider) {
    return new MemoLearnFrame_MembersInjector(provider);
  }
}
