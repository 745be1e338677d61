/*
 * Dagger factory that yields SearchFourUseCase. Its four fields are set once. load, called by get,
 * reads the repository and executor providers and constructs a new use case, which delegate then
 * member-injects.
 */
package com.obmelio.b.usecase;

public final class SearchFourProvider implements dagger.internal.Factory {
  private final dagger.MembersInjector<SearchFourUseCase> delegate;

  private final javax.inject.Provider<com.obmelio.data2.EntityRepository> repository;

  private final javax.inject.Provider<com.obmelio.domain.executor.ThreadExecutor> preferences;

  private final javax.inject.Provider<com.obmelio.domain.executor.PostExecutionThread> session;

  public SearchFourProvider(
      dagger.MembersInjector<SearchFourUseCase> delegate,
      javax.inject.Provider<com.obmelio.data2.EntityRepository> repository,
      javax.inject.Provider<com.obmelio.domain.executor.ThreadExecutor> preferences,
      javax.inject.Provider<com.obmelio.domain.executor.PostExecutionThread> session) {
    // Assertions are disabled by default in the JVM, so these checks usually do not run and a null
    // would first fail in load.
    assert delegate != null;
    this.delegate = delegate;
    assert repository != null;
    this.repository = repository;
    assert preferences != null;
    this.preferences = preferences;
    assert session != null;
    this.session = session;
  }

  public static dagger.internal.Factory<SearchFourUseCase> create(
      dagger.MembersInjector<SearchFourUseCase> delegate,
      javax.inject.Provider<com.obmelio.data2.EntityRepository> repository,
      javax.inject.Provider<com.obmelio.domain.executor.ThreadExecutor> preferences,
      javax.inject.Provider<com.obmelio.domain.executor.PostExecutionThread> session) {
    return new SearchFourProvider(delegate, repository, preferences, session);
  }

  /**
   * preferences fills the ThreadExecutor slot and session the PostExecutionThread slot, and a new
   * instance is produced per call.
   */
  public SearchFourUseCase load() {
    return dagger.internal.MembersInjectors.injectMembers(
        delegate, new SearchFourUseCase(repository.get(), preferences.get(), session.get()));
  }

  /**
   * The Object return comes from implementing Factory raw.
   */
  @Override
  public Object get() {
    return load();
  }
}
