/*
 * Dagger factory for SubjectListSource. Each provide() pulls a Context and a ProgressMapper from
 * the providers, constructs a new source, and passes it through the members injector before
 * returning it; get() returns provide()'s result as an Object.
 */
package com.obmelio.data;

import android.content.Context;

import com.obmelio.data.source.mapper.ProgressMapper;

public final class SubjectListFactory implements dagger.internal.Factory {
  private final dagger.MembersInjector<SubjectListSource> membersInjector;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<ProgressMapper> mapperProvider;

  public SubjectListFactory(
      dagger.MembersInjector<SubjectListSource> membersInjector,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ProgressMapper> mapperProvider) {
    // These asserts reject null providers only when assertions are enabled at runtime.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
  }

  /**
   * Every call builds a distinct source, so each one keeps its own emitter and query state.
   */
  public SubjectListSource provide() {
    return dagger.internal.MembersInjectors.injectMembers(
        membersInjector,
        new SubjectListSource(contextProvider.get(), mapperProvider.get()));
  }

  /**
   * create is the static route to a typed Factory<SubjectListSource>.
   */
  public static dagger.internal.Factory<SubjectListSource> create(
      dagger.MembersInjector<SubjectListSource> membersInjector,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ProgressMapper> mapperProvider) {
    return new SubjectListFactory(membersInjector, contextProvider, mapperProvider);
  }

  @Override
  public Object get() {
    return provide();
  }
}
