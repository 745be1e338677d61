/*
 * Builds IsEnabledUseCase2 for dagger from a stored members injector and providers for
 * EntityRepository, ThreadExecutor and PostExecutionThread. Nothing is cached: every get goes
 * through load and returns a new, member-injected use case.
 */
package com.obmelio.b.usecase;

public final class IsEnabledProvider implements dagger.internal.Factory {
  private final dagger.MembersInjector<IsEnabledUseCase2> delegate;

  private final javax.inject.Provider<com.obmelio.data2.EntityRepository> repository;

  private final javax.inject.Provider<com.obmelio.domain.executor.ThreadExecutor> preferences;

  private final javax.inject.Provider<com.obmelio.domain.executor.PostExecutionThread> session;

  public IsEnabledProvider(
      dagger.MembersInjector<IsEnabledUseCase2> delegate,
      javax.inject.Provider<com.obmelio.data2.EntityRepository> repository,
      javax.inject.Provider<com.obmelio.domain.executor.ThreadExecutor> preferences,
      javax.inject.Provider<com.obmelio.domain.executor.PostExecutionThread> session) {
    // These asserts reject null only when the JVM enables assertions; otherwise a null reaches
    // load and throws there.
    assert delegate != null;
    this.delegate = delegate;
    assert repository != null;
    this.repository = repository;
    assert preferences != null;
    this.preferences = preferences;
    assert session != null;
    this.session = session;
  }

  public static dagger.internal.Factory<IsEnabledUseCase2> create(
      dagger.MembersInjector<IsEnabledUseCase2> delegate,
      javax.inject.Provider<com.obmelio.data2.EntityRepository> repository,
      javax.inject.Provider<com.obmelio.domain.executor.ThreadExecutor> preferences,
      javax.inject.Provider<com.obmelio.domain.executor.PostExecutionThread> session) {
    return new IsEnabledProvider(delegate, repository, preferences, session);
  }

  /**
   * Provider values are fetched anew on every call, so the scoping of those providers decides
   * whether separate use cases share dependencies.
   */
  public IsEnabledUseCase2 load() {
    return dagger.internal.MembersInjectors.injectMembers(
        delegate, new IsEnabledUseCase2(repository.get(), preferences.get(), session.get()));
  }

  /**
   * The return type is Object because Factory is implemented raw.
   */
  @Override
  public Object get() {
    return load();
  }
}
