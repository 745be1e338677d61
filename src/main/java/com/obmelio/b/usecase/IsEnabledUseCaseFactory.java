/*
 * Dagger factory for IsEnabledUseCase. It stores a members injector and providers for the sync
 * source, thread executor and post-execution thread. Each get() or create() reads every provider,
 * constructs a new IsEnabledUseCase and returns it after MembersInjectors.injectMembers; the
 * static create(...) only builds a new factory around the providers.
 */
package com.obmelio.b.usecase;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.SyncSource;

public final class IsEnabledUseCaseFactory implements dagger.internal.Factory<IsEnabledUseCase> {

  private final dagger.MembersInjector<IsEnabledUseCase> membersInjector;

  private final javax.inject.Provider<SyncSource> repositoryProvider;

  private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

  private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

  public IsEnabledUseCaseFactory(
      dagger.MembersInjector<IsEnabledUseCase> membersInjector,
      javax.inject.Provider<SyncSource> repositoryProvider,
      javax.inject.Provider<ThreadExecutor> threadExecutorProvider,
      javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Checked only when assertions are enabled; otherwise a null provider is stored and fails with
    // a NullPointerException when create() calls get() on it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public IsEnabledUseCase get() {
    // Delegates to create(), so every call yields a separate use case.
    return create();
  }

  public static dagger.internal.Factory<IsEnabledUseCase> create(
      dagger.MembersInjector<IsEnabledUseCase> membersInjector,
      javax.inject.Provider<SyncSource> repositoryProvider,
      javax.inject.Provider<ThreadExecutor> threadExecutorProvider,
      javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
    // No provider is read here; use cases come from the returned factory.
    return new IsEnabledUseCaseFactory(
        membersInjector,
        repositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }

  /**
   * Constructs a new IsEnabledUseCase on each call, reading each provider once, then hands it to
   * MembersInjectors.injectMembers with membersInjector.
   */
  public IsEnabledUseCase create() {
    return dagger.internal.MembersInjectors.injectMembers(
        membersInjector,
        new IsEnabledUseCase(
            repositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }
}
