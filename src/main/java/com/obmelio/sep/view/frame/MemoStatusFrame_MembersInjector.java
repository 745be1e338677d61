/*
 * Gives a MemoStatusFrame its StatisticsPresenter: injectMembers reads one from the wrapped
 * Provider and writes it into the frame's presenter field, and create builds the injector around
 * that Provider.
 */
package com.obmelio.sep.view.frame;

import com.obmelio.sep.presenter.StatisticsPresenter;

public final class MemoStatusFrame_MembersInjector
    implements dagger.MembersInjector<MemoStatusFrame> {
  private final javax.inject.Provider<StatisticsPresenter> provider;

  public MemoStatusFrame_MembersInjector(javax.inject.Provider<StatisticsPresenter> provider) {
    // The assert only runs when assertions are enabled, so otherwise a null provider shows up
    // later at get().
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public void injectMembers(MemoStatusFrame instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = provider.get();
  }

  public static dagger.MembersInjector<MemoStatusFrame> create(
      javax.inject.Provider<StatisticsPresenter> provider) {
    return new MemoStatusFrame_MembersInjector(provider);
  }
}
