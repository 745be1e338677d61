/*
 * Dagger factory for LessonTracker. provide() takes a Context from its provider, constructs a new
 * tracker (which opens its own LessonDatabase), and runs it through the members injector; get()
 * delegates to provide().
 */
package com.obmelio.data;

import android.content.Context;

public final class LessonTrackerFactory implements dagger.internal.Factory {
  private final dagger.MembersInjector<LessonTracker> membersInjector;

  private final javax.inject.Provider<Context> contextProvider;

  public LessonTrackerFactory(
      dagger.MembersInjector<LessonTracker> membersInjector, javax.inject.Provider<Context> contextProvider) {
    // The null checks apply only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call yields a distinct tracker with its own local store.
   */
  public LessonTracker provide() {
    return dagger.internal.MembersInjectors.injectMembers(
        membersInjector, new LessonTracker(contextProvider.get()));
  }

  public static dagger.internal.Factory<LessonTracker> create(
      dagger.MembersInjector<LessonTracker> membersInjector, javax.inject.Provider<Context> contextProvider) {
    return new LessonTrackerFactory(membersInjector, contextProvider);
  }

  @Override
  public Object get() {
    return provide();
  }
}
