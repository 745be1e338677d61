package com.obmelio.data;

import com.obmelio.data.source.mapper.SubjectMapper;

/**
 * Unlike the other factories, this one has no members injector. provide() returns a new
 * ProgramListSource each time.
 */
public final class ProgramListFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<SubjectMapper> mapperProvider;

  public ProgramListFactory(javax.inject.Provider<SubjectMapper> mapperProvider) {
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
  }

  public ProgramListSource provide() {
    return new ProgramListSource(mapperProvider.get());
  }

  public static dagger.internal.Factory<ProgramListSource> create(
      javax.inject.Provider<SubjectMapper> mapperProvider) {
    return new ProgramListFactory(mapperProvider);
  }

  @Override
  public Object get() {
    return provide();
  }
}
