package com.obmelio.data;

import android.content.Context;

public final class LessonTrackerFactory implements b.a.b_2 {
  private final b.a_2<LessonTracker> membersInjector;

  private final javax.a.a_2<Context> contextProvider;

  public LessonTrackerFactory(
      b.a_2<LessonTracker> membersInjector, javax.a.a_2<Context> contextProvider) {
    // Java assert runs only when assertions are enabled, so otherwise null providers pass
    // unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public LessonTracker get() {
    // Each call builds a new LessonTracker, and with it a new LessonDatabase, from the provided
    // context.
    return b.a.c_2.a(
        membersInjector, new LessonTracker(contextProvider.c()));
  }

  public static b.a.b_2<LessonTracker> create(
      b.a_2<LessonTracker> membersInjector, javax.a.a_2<Context> contextProvider) {
    return new LessonTrackerFactory(membersInjector, contextProvider);
  }

  @Override
  public Object c() {
    return get();
  }
}
