/*
 * Fills NavigationDrawerFrame's presenter field from a provider, giving the frame the presenter it
 * uses right after its injection call.
 */
package com.obmelio.sep.view.fragment.navigation;

import com.obmelio.sep.presenter.HomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NavigationDrawerFrame_MembersInjector implements MembersInjector<NavigationDrawerFrame> {
  private final Provider<HomePresenter> presenterProvider;

  public NavigationDrawerFrame_MembersInjector(
      Provider<HomePresenter> presenterProvider) {
    // assert only checks when assertions are enabled; otherwise a null provider fails later, in
    // injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NavigationDrawerFrame> create(
      Provider<HomePresenter> presenterProvider) {
    return new NavigationDrawerFrame_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NavigationDrawerFrame instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on each injection; whether that yields a new or a shared presenter depends on
    // the provider.
    instance.presenter = presenterProvider.get();
  }

}
