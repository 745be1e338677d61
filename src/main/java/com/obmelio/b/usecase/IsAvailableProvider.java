/*
 * Factory that dagger uses to obtain IsAvailableUseCase. The four constructor arguments are stored
 * once, and each get runs load to create and member-inject a new use case from the current
 * provider values.
 */
package com.obmelio.b.usecase;

public final class IsAvailableProvider implements dagger.internal.Factory {
  private final dagger.MembersInjector<IsAvailableUseCase> delegate;

  private final javax.inject.Provider<com.obmelio.data2.EntityRepository> repository;

  private final javax.inject.Provider<com.obmelio.domain.executor.ThreadExecutor> preferences;

  private final javax.inject.Provider<com.obmelio.domain.executor.PostExecutionThread> session;

  public IsAvailableProvider(
      dagger.MembersInjector<IsAvailableUseCase> delegate,
      javax.inject.Provider<com.obmelio.data2.EntityRepository> repository,
      javax.inject.Provider<com.obmelio.domain.executor.ThreadExecutor> preferences,
      javax.inject.Provider<com.obmelio.domain.executor.PostExecutionThread> session) {
    // With assertions disabled these lines do nothing, so the fields may end up null and load
    // would then throw.
    assert delegate != null;
    this.delegate = delegate;
    assert repository != null;
    this.repository = repository;
    assert preferences != null;
    this.preferences = preferences;
    assert session != null;
    this.session = session;
  }

  public static dagger.internal.Factory<IsAvailableUseCase> create(
      dagger.MembersInjector<IsAvailableUseCase> delegate,
      javax.inject.Provider<com.obmelio.data2.EntityRepository> repository,
      javax.inject.Provider<com.obmelio.domain.executor.ThreadExecutor> preferences,
      javax.inject.Provider<com.obmelio.domain.executor.PostExecutionThread> session) {
    return new IsAvailableProvider(delegate, repository, preferences, session);
  }

  /**
   * preferences supplies the ThreadExecutor and session the PostExecutionThread, matching the
   * second and third parameters of the use case constructor.
   */
  public IsAvailableUseCase load() {
    return dagger.internal.MembersInjectors.injectMembers(
        delegate, new IsAvailableUseCase(repository.get(), preferences.get(), session.get()));
  }

  /**
   * The return type is Object because the class implements Factory without a type argument.
   */
  @Override
  public Object get() {
    return load();
  }
}
