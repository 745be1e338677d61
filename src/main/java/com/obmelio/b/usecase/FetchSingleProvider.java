/*
 * Provides FetchSingleUseCase instances through dagger's Factory interface. Construction records a
 * members injector and providers for the repository, the thread executor and the post-execution
 * thread. load, reached from get, combines them into a new use case each time it runs.
 */
package com.obmelio.b.usecase;

public final class FetchSingleProvider implements dagger.internal.Factory {
  private final dagger.MembersInjector<FetchSingleUseCase> delegate;

  private final javax.inject.Provider<com.obmelio.data2.EntityRepository> repository;

  private final javax.inject.Provider<com.obmelio.domain.executor.ThreadExecutor> preferences;

  private final javax.inject.Provider<com.obmelio.domain.executor.PostExecutionThread> session;

  public FetchSingleProvider(
      dagger.MembersInjector<FetchSingleUseCase> delegate,
      javax.inject.Provider<com.obmelio.data2.EntityRepository> repository,
      javax.inject.Provider<com.obmelio.domain.executor.ThreadExecutor> preferences,
      javax.inject.Provider<com.obmelio.domain.executor.PostExecutionThread> session) {
    // These assertions guard only when enabled at JVM start; otherwise nulls pass and show up as a
    // NullPointerException inside load.
    assert delegate != null;
    this.delegate = delegate;
    assert repository != null;
    this.repository = repository;
    assert preferences != null;
    this.preferences = preferences;
    assert session != null;
    this.session = session;
  }

  public static dagger.internal.Factory<FetchSingleUseCase> create(
      dagger.MembersInjector<FetchSingleUseCase> delegate,
      javax.inject.Provider<com.obmelio.data2.EntityRepository> repository,
      javax.inject.Provider<com.obmelio.domain.executor.ThreadExecutor> preferences,
      javax.inject.Provider<com.obmelio.domain.executor.PostExecutionThread> session) {
    return new FetchSingleProvider(delegate, repository, preferences, session);
  }

  /**
   * Each call yields a distinct FetchSingleUseCase. It is built from the three provider values and
   * handed to the members injector before it is returned.
   */
  public FetchSingleUseCase load() {
    return dagger.internal.MembersInjectors.injectMembers(
        delegate, new FetchSingleUseCase(repository.get(), preferences.get(), session.get()));
  }

  @Override
  public Object get() {
    return load();
  }
}
