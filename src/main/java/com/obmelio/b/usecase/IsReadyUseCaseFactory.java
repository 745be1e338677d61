/*
 * Dagger factory for IsReadyUseCase. It holds a members injector and providers for the sync
 * source, thread executor and post-execution thread. A get() or create() call reads each provider
 * once, builds a new IsReadyUseCase and returns it after MembersInjectors.injectMembers; the
 * static create(...) only wraps the providers in a new factory, without building anything.
 */
package com.obmelio.b.usecase;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.SyncSource;

public final class IsReadyUseCaseFactory implements dagger.internal.Factory<IsReadyUseCase> {

  private final dagger.MembersInjector<IsReadyUseCase> membersInjector;

  private final javax.inject.Provider<SyncSource> repositoryProvider;

  private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

  private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

  public IsReadyUseCaseFactory(
      dagger.MembersInjector<IsReadyUseCase> membersInjector,
      javax.inject.Provider<SyncSource> repositoryProvider,
      javax.inject.Provider<ThreadExecutor> threadExecutorProvider,
      javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These checks vanish when assertions are disabled; a null provider then fails with a
    // NullPointerException only once create() calls get() on it.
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
  public IsReadyUseCase get() {
    // Delegates to create(), so no instance is reused between calls.
    return create();
  }

  public static dagger.internal.Factory<IsReadyUseCase> create(
      dagger.MembersInjector<IsReadyUseCase> membersInjector,
      javax.inject.Provider<SyncSource> repositoryProvider,
      javax.inject.Provider<ThreadExecutor> threadExecutorProvider,
      javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Stores the providers only; none of them is read here.
    return new IsReadyUseCaseFactory(
        membersInjector,
        repositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }

  /**
   * Every call builds a new IsReadyUseCase, reading each provider once in constructor order, and
   * hands it to MembersInjectors.injectMembers.
   */
  public IsReadyUseCase create() {
    return dagger.internal.MembersInjectors.injectMembers(
        membersInjector,
        new IsReadyUseCase(
            repositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }
}
