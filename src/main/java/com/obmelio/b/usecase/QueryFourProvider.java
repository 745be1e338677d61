/*
 * Gives dagger QueryFourUseCase instances. The constructor or create stores a members injector
 * with providers for EntityRepository, ThreadExecutor and PostExecutionThread, and get relies on
 * load to assemble a fresh, member-injected use case each time.
 */
package com.obmelio.b.usecase;

public final class QueryFourProvider implements dagger.internal.Factory {
  private final dagger.MembersInjector<QueryFourUseCase> delegate;

  private final javax.inject.Provider<com.obmelio.data2.EntityRepository> repository;

  private final javax.inject.Provider<com.obmelio.domain.executor.ThreadExecutor> preferences;

  private final javax.inject.Provider<com.obmelio.domain.executor.PostExecutionThread> session;

  public QueryFourProvider(
      dagger.MembersInjector<QueryFourUseCase> delegate,
      javax.inject.Provider<com.obmelio.data2.EntityRepository> repository,
      javax.inject.Provider<com.obmelio.domain.executor.ThreadExecutor> preferences,
      javax.inject.Provider<com.obmelio.domain.executor.PostExecutionThread> session) {
    // Without -ea these assertions are skipped, so a null provider is only noticed when load calls
    // it.
    assert delegate != null;
    this.delegate = delegate;
    assert repository != null;
    this.repository = repository;
    assert preferences != null;
    this.preferences = preferences;
    assert session != null;
    this.session = session;
  }

  public static dagger.internal.Factory<QueryFourUseCase> create(
      dagger.MembersInjector<QueryFourUseCase> delegate,
      javax.inject.Provider<com.obmelio.data2.EntityRepository> repository,
      javax.inject.Provider<com.obmelio.domain.executor.ThreadExecutor> preferences,
      javax.inject.Provider<com.obmelio.domain.executor.PostExecutionThread> session) {
    return new QueryFourProvider(delegate, repository, preferences, session);
  }

  /**
   * Nothing is memoized: repeated calls return distinct objects, each built from freshly requested
   * provider values.
   */
  public QueryFourUseCase load() {
    return dagger.internal.MembersInjectors.injectMembers(
        delegate, new QueryFourUseCase(repository.get(), preferences.get(), session.get()));
  }

  /**
   * Returns Object since the class implements the raw Factory type; load offers the typed version.
   */
  @Override
  public Object get() {
    return load();
  }
}
