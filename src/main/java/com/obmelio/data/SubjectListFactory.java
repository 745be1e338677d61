package com.obmelio.data;

import android.content.Context;

import com.obmelio.data.source.mapper.ProgressMapper;

/**
 * Each get() builds a new SubjectListSource from the context and mapper providers, so filter and
 * paging state belong to that instance alone.
 */
public final class SubjectListFactory implements b.a.b_2 {
  private final b.a_2<SubjectListSource> membersInjector;

  private final javax.a.a_2<Context> contextProvider;

  private final javax.a.a_2<ProgressMapper> mapperProvider;

  public SubjectListFactory(
      b.a_2<SubjectListSource> membersInjector,
      javax.a.a_2<Context> contextProvider,
      javax.a.a_2<ProgressMapper> mapperProvider) {
    // Java assert checks run only when assertions are enabled, so null providers are not always
    // caught here.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
  }

  public SubjectListSource get() {
    return b.a.c_2.a(
        membersInjector,
        new SubjectListSource(contextProvider.c(), mapperProvider.c()));
  }

  public static b.a.b_2<SubjectListSource> create(
      b.a_2<SubjectListSource> membersInjector,
      javax.a.a_2<Context> contextProvider,
      javax.a.a_2<ProgressMapper> mapperProvider) {
    return new SubjectListFactory(membersInjector, contextProvider, mapperProvider);
  }

  @Override
  public Object c() {
    return get();
  }
}
