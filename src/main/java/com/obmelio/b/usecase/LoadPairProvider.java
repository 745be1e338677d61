/*
 * Supplies LoadPairUseCase through dagger's Factory. It keeps a members injector and providers for
 * the EntityRepository and both executors. Each get builds, injects and returns a brand-new use
 * case by way of load.
 */
package com.obmelio.b.usecase;

public final class LoadPairProvider implements dagger.internal.Factory {
  private final dagger.MembersInjector<LoadPairUseCase> delegate;

  private final javax.inject.Provider<com.obmelio.data2.EntityRepository> repository;

  private final javax.inject.Provider<com.obmelio.domain.executor.ThreadExecutor> preferences;

  private final javax.inject.Provider<com.obmelio.domain.executor.PostExecutionThread> session;

  public LoadPairProvider(
      dagger.MembersInjector<LoadPairUseCase> delegate,
      javax.inject.Provider<com.obmelio.data2.EntityRepository> repository,
      javax.inject.Provider<com.obmelio.domain.executor.ThreadExecutor> preferences,
      javax.inject.Provider<com.obmelio.domain.executor.PostExecutionThread> session) {
    // These assertions do nothing unless enabled, so a null argument is accepted silently and only
    // fails when load dereferences it.
    assert delegate != null;
    this.delegate = delegate;
    assert repository != null;
    this.repository = repository;
    assert preferences != null;
    this.preferences = preferences;
    assert session != null;
    this.session = session;
  }

  public static dagger.internal.Factory<LoadPairUseCase> create(
      dagger.MembersInjector<LoadPairUseCase> delegate,
      javax.inject.Provider<com.obmelio.data2.EntityRepository> repository,
      javax.inject.Provider<com.obmelio.domain.executor.ThreadExecutor> preferences,
      javax.inject.Provider<com.obmelio.domain.executor.PostExecutionThread> session) {
    return new LoadPairProvider(delegate, repository, preferences, session);
  }

  /**
   * The three provider reads happen before construction, in the same order as the use case's
   * parameters, and injection of members follows.
   */
  public LoadPairUseCase load() {
    return dagger.internal.MembersInjectors.injectMembers(
        delegate, new LoadPairUseCase(repository.get(), preferences.get(), session.get()));
  }

  @Override
  public Object get() {
    return load();
  }
}
