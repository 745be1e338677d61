/*
 * Produces CheckCachedUseCase for dagger from a GroupRepository provider plus the two executor
 * providers. The fields are fixed at construction, and get defers to load, which builds and
 * member-injects a new use case on each call.
 */
package com.obmelio.b.usecase;

public final class ListingProviderAlt implements dagger.internal.Factory {
  private final dagger.MembersInjector<CheckCachedUseCase> delegate;

  private final javax.inject.Provider<com.obmelio.data2.GroupRepository> repository;

  private final javax.inject.Provider<com.obmelio.domain.executor.ThreadExecutor> preferences;

  private final javax.inject.Provider<com.obmelio.domain.executor.PostExecutionThread> session;

  public ListingProviderAlt(
      dagger.MembersInjector<CheckCachedUseCase> delegate,
      javax.inject.Provider<com.obmelio.data2.GroupRepository> repository,
      javax.inject.Provider<com.obmelio.domain.executor.ThreadExecutor> preferences,
      javax.inject.Provider<com.obmelio.domain.executor.PostExecutionThread> session) {
    // The null checks depend on assertions being enabled; if they are not, a null field makes load
    // throw instead.
    assert delegate != null;
    this.delegate = delegate;
    assert repository != null;
    this.repository = repository;
    assert preferences != null;
    this.preferences = preferences;
    assert session != null;
    this.session = session;
  }

  public static dagger.internal.Factory<CheckCachedUseCase> create(
      dagger.MembersInjector<CheckCachedUseCase> delegate,
      javax.inject.Provider<com.obmelio.data2.GroupRepository> repository,
      javax.inject.Provider<com.obmelio.domain.executor.ThreadExecutor> preferences,
      javax.inject.Provider<com.obmelio.domain.executor.PostExecutionThread> session) {
    return new ListingProviderAlt(delegate, repository, preferences, session);
  }

  /**
   * Arguments follow the constructor's order: repository, then preferences as the ThreadExecutor,
   * then session as the PostExecutionThread. delegate injects members afterward.
   */
  public CheckCachedUseCase load() {
    return dagger.internal.MembersInjectors.injectMembers(
        delegate, new CheckCachedUseCase(repository.get(), preferences.get(), session.get()));
  }

  @Override
  public Object get() {
    return load();
  }
}
