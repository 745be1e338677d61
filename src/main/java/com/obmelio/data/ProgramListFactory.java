package com.obmelio.data;

import com.obmelio.data.source.mapper.SubjectMapper;

/**
 * Unlike the other factories, this one has no members injector. get() returns a new
 * ProgramListSource each time.
 */
public final class ProgramListFactory implements b.a.b_2 {
  private final javax.a.a_2<SubjectMapper> mapperProvider;

  public ProgramListFactory(javax.a.a_2<SubjectMapper> mapperProvider) {
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
  }

  public ProgramListSource get() {
    return new ProgramListSource(mapperProvider.c());
  }

  public static b.a.b_2<ProgramListSource> create(
      javax.a.a_2<SubjectMapper> mapperProvider) {
    return new ProgramListFactory(mapperProvider);
  }

  @Override
  public Object c() {
    return get();
  }
}
