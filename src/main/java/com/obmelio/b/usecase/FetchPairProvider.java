/*
 * Dagger factory for FetchPairUseCase. It holds a members injector and providers for an
 * EntityRepository, a ThreadExecutor and a PostExecutionThread, and get turns them into a freshly
 * built use case through load.
 */
package com.obmelio.b.usecase;

public final class FetchPairProvider implements dagger.internal.Factory {
  private final dagger.MembersInjector<FetchPairUseCase> delegate;

  private final javax.inject.Provider<com.obmelio.data2.EntityRepository> repository;

  private final javax.inject.Provider<com.obmelio.domain.executor.ThreadExecutor> preferences;

  private final javax.inject.Provider<com.obmelio.domain.executor.PostExecutionThread> session;

  public FetchPairProvider(
      dagger.MembersInjector<FetchPairUseCase> delegate,
      javax.inject.Provider<com.obmelio.data2.EntityRepository> repository,
      javax.inject.Provider<com.obmelio.domain.executor.ThreadExecutor> preferences,
      javax.inject.Provider<com.obmelio.domain.executor.PostExecutionThread> session) {
    // These are only checked with assertions enabled; without them a null provider is kept and the
    // failure moves to load.
    assert delegate != null;
    this.delegate = delegate;
    assert repository != null;
    this.repository = repository;
    assert preferences != null;
    this.preferences = preferences;
    assert session != null;
    this.session = session;
  }

  public static dagger.internal.Factory<FetchPairUseCase> create(
      dagger.MembersInjector<FetchPairUseCase> delegate,
      javax.inject.Provider<com.obmelio.data2.EntityRepository> repository,
      javax.inject.Provider<com.obmelio.domain.executor.ThreadExecutor> preferences,
      javax.inject.Provider<com.obmelio.domain.executor.PostExecutionThread> session) {
    return new FetchPairProvider(delegate, repository, preferences, session);
  }

  /**
   * Reads repository, preferences and session in that order and passes them to the use case
   * constructor. It then applies delegate's member injection to the new object.
   */
  public FetchPairUseCase load() {
    return dagger.internal.MembersInjectors.injectMembers(
        delegate, new FetchPairUseCase(repository.get(), preferences.get(), session.get()));
  }

  /**
   * The raw Factory type makes get return Object, so load is the typed entry point.
   */
  @Override
  public Object get() {
    return load();
  }
}
