/*
 * Dagger members injector for MainActivity: create wraps a StartupPresenter provider, and
 * injectMembers writes whatever that provider returns into the activity, rejecting a null
 * activity.
 */
package com.obmelio.sep.view.activity;

import com.obmelio.sep.presenter.StartupPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills MainActivity's presenter field with a StartupPresenter from the provider.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
	private final Provider<StartupPresenter> serviceProvider;

	public MainActivity_MembersInjector(Provider<StartupPresenter> serviceProvider) {
		// The assert only runs when assertions are enabled; otherwise a null provider only fails
		// later, inside injectMembers.
		assert serviceProvider != null;
		this.serviceProvider = serviceProvider;
	}

	public static MembersInjector<MainActivity> create(Provider<StartupPresenter> serviceProvider) {
		return new MainActivity_MembersInjector(serviceProvider);
	}

	@Override
	public void injectMembers(MainActivity activity) {
		if (activity == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// This direct assignment requires the presenter field to be visible from this package.
		activity.presenter = serviceProvider.get();
	}
}
