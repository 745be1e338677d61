/*
 * Builds CheckFlagUseCase objects for dagger. The constructor, or the static create, keeps a
 * members injector and three providers. Every get delegates to load, which asks each provider for
 * a value and wraps them in a fresh use case.
 */
package com.obmelio.b.usecase;

public final class CheckFlagProvider implements dagger.internal.Factory {
  private final dagger.MembersInjector<CheckFlagUseCase> delegate;

  private final javax.inject.Provider<com.obmelio.data2.EntityRepository> repository;

  private final javax.inject.Provider<com.obmelio.domain.executor.ThreadExecutor> preferences;

  private final javax.inject.Provider<com.obmelio.domain.executor.PostExecutionThread> session;

  public CheckFlagProvider(
      dagger.MembersInjector<CheckFlagUseCase> delegate,
      javax.inject.Provider<com.obmelio.data2.EntityRepository> repository,
      javax.inject.Provider<com.obmelio.domain.executor.ThreadExecutor> preferences,
      javax.inject.Provider<com.obmelio.domain.executor.PostExecutionThread> session) {
    // Assertions are off unless the JVM runs with -ea. A null argument is then usually stored and
    // only surfaces as a NullPointerException on the first load.
    assert delegate != null;
    this.delegate = delegate;
    assert repository != null;
    this.repository = repository;
    assert preferences != null;
    this.preferences = preferences;
    assert session != null;
    this.session = session;
  }

  public static dagger.internal.Factory<CheckFlagUseCase> create(
      dagger.MembersInjector<CheckFlagUseCase> delegate,
      javax.inject.Provider<com.obmelio.data2.EntityRepository> repository,
      javax.inject.Provider<com.obmelio.domain.executor.ThreadExecutor> preferences,
      javax.inject.Provider<com.obmelio.domain.executor.PostExecutionThread> session) {
    return new CheckFlagProvider(delegate, repository, preferences, session);
  }

  /**
   * Each call constructs a new CheckFlagUseCase. Member injection runs after the constructor, and
   * the injected instance is returned.
   */
  public CheckFlagUseCase load() {
    return dagger.internal.MembersInjectors.injectMembers(
        delegate, new CheckFlagUseCase(repository.get(), preferences.get(), session.get()));
  }

  @Override
  public Object get() {
    return load();
  }
}
