/*
 * Dagger factory for HasDataUseCase. Unlike the entity factories, it takes a GroupRepository
 * provider. load passes that repository, with the ThreadExecutor and PostExecutionThread, to
 * HasDataUseCase's constructor and member-injects the result, once per get call.
 */
package com.obmelio.b.usecase;

public final class ListingProvider implements dagger.internal.Factory {
  private final dagger.MembersInjector<HasDataUseCase> delegate;

  private final javax.inject.Provider<com.obmelio.data2.GroupRepository> repository;

  private final javax.inject.Provider<com.obmelio.domain.executor.ThreadExecutor> preferences;

  private final javax.inject.Provider<com.obmelio.domain.executor.PostExecutionThread> session;

  public ListingProvider(
      dagger.MembersInjector<HasDataUseCase> delegate,
      javax.inject.Provider<com.obmelio.data2.GroupRepository> repository,
      javax.inject.Provider<com.obmelio.domain.executor.ThreadExecutor> preferences,
      javax.inject.Provider<com.obmelio.domain.executor.PostExecutionThread> session) {
    // These checks are active only under -ea. When assertions are off, a null is stored and the
    // NullPointerException comes from load.
    assert delegate != null;
    this.delegate = delegate;
    assert repository != null;
    this.repository = repository;
    assert preferences != null;
    this.preferences = preferences;
    assert session != null;
    this.session = session;
  }

  public static dagger.internal.Factory<HasDataUseCase> create(
      dagger.MembersInjector<HasDataUseCase> delegate,
      javax.inject.Provider<com.obmelio.data2.GroupRepository> repository,
      javax.inject.Provider<com.obmelio.domain.executor.ThreadExecutor> preferences,
      javax.inject.Provider<com.obmelio.domain.executor.PostExecutionThread> session) {
    return new ListingProvider(delegate, repository, preferences, session);
  }

  /**
   * No instance is kept between calls, so two get calls return two different HasDataUseCase
   * objects.
   */
  public HasDataUseCase load() {
    return dagger.internal.MembersInjectors.injectMembers(
        delegate, new HasDataUseCase(repository.get(), preferences.get(), session.get()));
  }

  /**
   * The Object return type follows from implementing Factory raw.
   */
  @Override
  public Object get() {
    return load();
  }
}
