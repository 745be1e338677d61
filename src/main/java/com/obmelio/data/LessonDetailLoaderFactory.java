/*
 * Dagger factory that builds a new LessonDetailLoader on every get call. It passes the context and
 * LessonMapper from their providers to the constructor, then runs the members injector on the new
 * instance before returning it. The constructor's asserts check the three providers for null only
 * when Java assertions are enabled. create is a static shorthand for the constructor.
 */
package com.obmelio.data;

import android.content.Context;

import com.obmelio.data.source.mapper.LessonMapper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class LessonDetailLoaderFactory implements Factory<LessonDetailLoader> {
  private final MembersInjector<LessonDetailLoader> instanceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<LessonMapper> repositoryProvider;

  public LessonDetailLoaderFactory(MembersInjector<LessonDetailLoader> instanceProvider,
      Provider<Context> contextProvider,
      Provider<LessonMapper> repositoryProvider) {
    assert instanceProvider != null;
    this.instanceProvider = instanceProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LessonDetailLoader get() {
    // Constructor injection happens first; field and method injection follow through
    // injectMembers.
    return MembersInjectors.injectMembers(
        instanceProvider, new LessonDetailLoader(contextProvider.get(), repositoryProvider.get()));
  }

  public static Factory<LessonDetailLoader> create(
      MembersInjector<LessonDetailLoader> instanceProvider,
      Provider<Context> contextProvider,
      Provider<LessonMapper> repositoryProvider) {
    return new LessonDetailLoaderFactory(instanceProvider, contextProvider, repositoryProvider);
  }
}
