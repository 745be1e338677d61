/*
 * Factory for LoadSingleUseCase. Dagger passes in a members injector and three providers. get
 * forwards to load, which on every call pulls a repository, a ThreadExecutor and a
 * PostExecutionThread and wraps them in a new use case.
 */
package com.obmelio.b.usecase;

public final class LoadSingleProvider implements dagger.internal.Factory {
  private final dagger.MembersInjector<LoadSingleUseCase> delegate;

  private final javax.inject.Provider<com.obmelio.data2.EntityRepository> repository;

  private final javax.inject.Provider<com.obmelio.domain.executor.ThreadExecutor> preferences;

  private final javax.inject.Provider<com.obmelio.domain.executor.PostExecutionThread> session;

  public LoadSingleProvider(
      dagger.MembersInjector<LoadSingleUseCase> delegate,
      javax.inject.Provider<com.obmelio.data2.EntityRepository> repository,
      javax.inject.Provider<com.obmelio.domain.executor.ThreadExecutor> preferences,
      javax.inject.Provider<com.obmelio.domain.executor.PostExecutionThread> session) {
    // Evaluated only with assertions enabled; otherwise nulls are stored and load fails on them.
    assert delegate != null;
    this.delegate = delegate;
    assert repository != null;
    this.repository = repository;
    assert preferences != null;
    this.preferences = preferences;
    assert session != null;
    this.session = session;
  }

  public static dagger.internal.Factory<LoadSingleUseCase> create(
      dagger.MembersInjector<LoadSingleUseCase> delegate,
      javax.inject.Provider<com.obmelio.data2.EntityRepository> repository,
      javax.inject.Provider<com.obmelio.domain.executor.ThreadExecutor> preferences,
      javax.inject.Provider<com.obmelio.domain.executor.PostExecutionThread> session) {
    return new LoadSingleProvider(delegate, repository, preferences, session);
  }

  /**
   * The created instance goes through delegate's member injection before it is returned, so
   * injected fields are set by the time callers see it.
   */
  public LoadSingleUseCase load() {
    return dagger.internal.MembersInjectors.injectMembers(
        delegate, new LoadSingleUseCase(repository.get(), preferences.get(), session.get()));
  }

  /**
   * Untyped because Factory is implemented raw.
   */
  @Override
  public Object get() {
    return load();
  }
}
