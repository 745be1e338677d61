/*
 * Dagger factory that builds a new ValueChildListener on every get call. It passes the context and
 * EmptyModel from their providers to the constructor, then runs the members injector on the new
 * instance before returning it. The constructor's asserts reject null providers only when Java
 * assertions are enabled. create is a static shorthand for the constructor.
 */
package com.obmelio.data;

import android.content.Context;

import com.obmelio.data.source.mapper.EmptyModel;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class ValueChildListenerFactory implements Factory<ValueChildListener> {
  private final MembersInjector<ValueChildListener> instanceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<EmptyModel> settingsProvider;

  public ValueChildListenerFactory(MembersInjector<ValueChildListener> instanceProvider,
      Provider<Context> contextProvider,
      Provider<EmptyModel> settingsProvider) {
    assert instanceProvider != null;
    this.instanceProvider = instanceProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ValueChildListener get() {
    // Each instance takes its own root reference in its constructor.
    return MembersInjectors.injectMembers(
        instanceProvider, new ValueChildListener(contextProvider.get(), settingsProvider.get()));
  }

  public static Factory<ValueChildListener> create(
      MembersInjector<ValueChildListener> instanceProvider,
      Provider<Context> contextProvider,
      Provider<EmptyModel> settingsProvider) {
    return new ValueChildListenerFactory(instanceProvider, contextProvider, settingsProvider);
  }
}
