/*
 * Builds PagedLessonSource instances for dependency injection. Each get or provide call constructs
 * a new source from the current Context and EpisodeMapper providers, then runs the members
 * injector on it before returning it. The constructor's non-null checks are assert statements, so
 * they run only when assertions are enabled. create is the static entry point and returns the
 * factory typed for PagedLessonSource.
 */
package com.obmelio.data;

import android.content.Context;

import com.obmelio.data.source.mapper.EpisodeMapper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class StoreFactory implements Factory {
  private final MembersInjector<PagedLessonSource> storeProvider;
  private final Provider<Context> contextProvider;
  private final Provider<EpisodeMapper> settingsProvider;

  public StoreFactory(
      MembersInjector<PagedLessonSource> storeProvider,
      Provider<Context> contextProvider,
      Provider<EpisodeMapper> settingsProvider) {
    assert storeProvider != null;
    this.storeProvider = storeProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  public PagedLessonSource provide() {
    return MembersInjectors.injectMembers(
        storeProvider,
        new PagedLessonSource(contextProvider.get(), settingsProvider.get()));
  }

  @Override
  public Object get() {
    return provide();
  }

  public static Factory<PagedLessonSource> create(
      MembersInjector<PagedLessonSource> storeProvider,
        Provider<Context> contextProvider,
        Provider<EpisodeMapper> settingsProvider) {
    return new StoreFactory(storeProvider, contextProvider, settingsProvider);
  }
}
