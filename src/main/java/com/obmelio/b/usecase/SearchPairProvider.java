/*
 * Builds SearchPairUseCase for dagger. A members injector and providers for the EntityRepository,
 * ThreadExecutor and PostExecutionThread are captured at construction, and every get runs load to
 * produce and member-inject a new use case.
 */
package com.obmelio.b.usecase;

public final class SearchPairProvider implements dagger.internal.Factory {
  private final dagger.MembersInjector<SearchPairUseCase> delegate;

  private final javax.inject.Provider<com.obmelio.data2.EntityRepository> repository;

  private final javax.inject.Provider<com.obmelio.domain.executor.ThreadExecutor> preferences;

  private final javax.inject.Provider<com.obmelio.domain.executor.PostExecutionThread> session;

  public SearchPairProvider(
      dagger.MembersInjector<SearchPairUseCase> delegate,
      javax.inject.Provider<com.obmelio.data2.EntityRepository> repository,
      javax.inject.Provider<com.obmelio.domain.executor.ThreadExecutor> preferences,
      javax.inject.Provider<com.obmelio.domain.executor.PostExecutionThread> session) {
    // Only active with assertions on; otherwise a null argument is stored and surfaces as a
    // NullPointerException during load.
    assert delegate != null;
    this.delegate = delegate;
    assert repository != null;
    this.repository = repository;
    assert preferences != null;
    this.preferences = preferences;
    assert session != null;
    this.session = session;
  }

  public static dagger.internal.Factory<SearchPairUseCase> create(
      dagger.MembersInjector<SearchPairUseCase> delegate,
      javax.inject.Provider<com.obmelio.data2.EntityRepository> repository,
      javax.inject.Provider<com.obmelio.domain.executor.ThreadExecutor> preferences,
      javax.inject.Provider<com.obmelio.domain.executor.PostExecutionThread> session) {
    return new SearchPairProvider(delegate, repository, preferences, session);
  }

  /**
   * Each call requests the repository and both executors again rather than reusing earlier values,
   * then returns the injected new instance.
   */
  public SearchPairUseCase load() {
    return dagger.internal.MembersInjectors.injectMembers(
        delegate, new SearchPairUseCase(repository.get(), preferences.get(), session.get()));
  }

  /**
   * get is typed Object because Factory is implemented without a type argument.
   */
  @Override
  public Object get() {
    return load();
  }
}
