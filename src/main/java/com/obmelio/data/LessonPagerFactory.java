/*
 * Builds LessonPager instances for Dagger. Each call draws a fresh Context and EpisodeMapper from
 * the providers, constructs the pager, and then passes it through the members injector, so any
 * field injection happens after the constructor has run.
 */
package com.obmelio.data;

import android.content.Context;

import com.obmelio.data.source.mapper.EpisodeMapper;

/**
 * provide() builds a new LessonPager from the context and mapper providers on each call. get() returns
 * the same as provide().
 */
public final class LessonPagerFactory implements dagger.internal.Factory {
  private final dagger.MembersInjector<LessonPager> membersInjector;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<EpisodeMapper> mapperProvider;

  public LessonPagerFactory(
      dagger.MembersInjector<LessonPager> membersInjector,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<EpisodeMapper> mapperProvider) {
    // These asserts check for null only when the JVM runs with assertions enabled; otherwise a
    // null provider is stored and fails later in provide().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
  }

  public LessonPager provide() {
    return dagger.internal.MembersInjectors.injectMembers(
        membersInjector, new LessonPager(contextProvider.get(), mapperProvider.get()));
  }

  /**
   * Static entry point that returns this factory typed as Factory<LessonPager>.
   */
  public static dagger.internal.Factory<LessonPager> create(
      dagger.MembersInjector<LessonPager> membersInjector,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<EpisodeMapper> mapperProvider) {
    return new LessonPagerFactory(membersInjector, contextProvider, mapperProvider);
  }

  @Override
  public Object get() {
    return provide();
  }
}
