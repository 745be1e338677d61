package com.obmelio.data;

import android.content.Context;

import com.obmelio.data.source.mapper.EpisodeMapper;

/**
 * get() builds a new LessonPager from the context and mapper providers on each call. c() returns
 * the same as get().
 */
public final class LessonPagerFactory implements b.a.b_2 {
  private final b.a_2<LessonPager> membersInjector;

  private final javax.a.a_2<Context> contextProvider;

  private final javax.a.a_2<EpisodeMapper> mapperProvider;

  public LessonPagerFactory(
      b.a_2<LessonPager> membersInjector,
      javax.a.a_2<Context> contextProvider,
      javax.a.a_2<EpisodeMapper> mapperProvider) {
    // Java assert checks run only when assertions are enabled, so null providers are not rejected
    // otherwise.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
  }

  public LessonPager get() {
    return b.a.c_2.a(
        membersInjector, new LessonPager(contextProvider.c(), mapperProvider.c()));
  }

  public static b.a.b_2<LessonPager> create(
      b.a_2<LessonPager> membersInjector,
      javax.a.a_2<Context> contextProvider,
      javax.a.a_2<EpisodeMapper> mapperProvider) {
    return new LessonPagerFactory(membersInjector, contextProvider, mapperProvider);
  }

  @Override
  public Object c() {
    return get();
  }
}
