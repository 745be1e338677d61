/*
 * Dagger factory that builds a new LessonRepository on every get call. It passes the context and
 * FlashcardMapper from their providers to the constructor, then runs the members injector on the
 * new instance before returning it. The constructor's asserts reject null providers only when Java
 * assertions are enabled. create is a static shorthand for the constructor.
 */
package com.obmelio.data;

import android.content.Context;

import com.obmelio.data.source.mapper.FlashcardMapper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class LessonRepositoryFactory implements Factory<LessonRepository> {
  private final MembersInjector<LessonRepository> instanceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<FlashcardMapper> mapperProvider;

  public LessonRepositoryFactory(MembersInjector<LessonRepository> instanceProvider,
      Provider<Context> contextProvider,
      Provider<FlashcardMapper> mapperProvider) {
    assert instanceProvider != null;
    this.instanceProvider = instanceProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public LessonRepository get() {
    // Each call therefore also opens a fresh MemoDatabase inside the new repository.
    return MembersInjectors.injectMembers(
        instanceProvider, new LessonRepository(contextProvider.get(), mapperProvider.get()));
  }

  public static Factory<LessonRepository> create(
      MembersInjector<LessonRepository> instanceProvider,
      Provider<Context> contextProvider,
      Provider<FlashcardMapper> mapperProvider) {
    return new LessonRepositoryFactory(instanceProvider, contextProvider, mapperProvider);
  }
}
