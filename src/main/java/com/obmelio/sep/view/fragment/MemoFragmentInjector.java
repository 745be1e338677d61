/*
 * Dagger members injector that sets MemoFragment.presenter from its Provider each time
 * injectMembers runs, and throws NullPointerException for a null fragment. create wraps a provider
 * in a new injector.
 */
package com.obmelio.sep.view.fragment;

import com.obmelio.sep.presenter.MemoPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MemoFragmentInjector implements MembersInjector<MemoFragment> {
  private final Provider<MemoPresenter> provider;

  public MemoFragmentInjector(Provider<MemoPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public void injectMembers(MemoFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = provider.get();
  }

  public static MembersInjector<MemoFragment> create(Provider<MemoPresenter> provider) {
    return new MemoFragmentInjector(provider);
  }
}
