/*
 * Dagger factory for UpdatePageUseCase. It keeps a members injector and providers for the session
 * source, thread executor and post-execution thread, and builds nothing up front. Each get() or
 * create() call reads every provider once, constructs a new UpdatePageUseCase and returns it after
 * MembersInjectors.injectMembers has run with the stored injector, so separate calls give separate
 * instances.
 */
package com.obmelio.b.usecase;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.SessionSource;

public final class UpdatePageUseCaseFactory implements dagger.internal.Factory<UpdatePageUseCase> {

  /**
   * Passed to MembersInjectors.injectMembers together with each newly built use case.
   */
  private final dagger.MembersInjector<UpdatePageUseCase> membersInjector;

  private final javax.inject.Provider<SessionSource> repositoryProvider;

  private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

  private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

  public UpdatePageUseCaseFactory(
      dagger.MembersInjector<UpdatePageUseCase> membersInjector,
      javax.inject.Provider<SessionSource> repositoryProvider,
      javax.inject.Provider<ThreadExecutor> threadExecutorProvider,
      javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Only checked with assertions enabled; otherwise a null provider is stored and throws a
    // NullPointerException once create() calls get() on it.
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
  public UpdatePageUseCase get() {
    // Delegates to create(), so no instance is cached here.
    return create();
  }

  /**
   * The static create returns a factory over these providers; UpdatePageUseCase instances come
   * from its create() or get().
   */
  public static dagger.internal.Factory<UpdatePageUseCase> create(
      dagger.MembersInjector<UpdatePageUseCase> membersInjector,
      javax.inject.Provider<SessionSource> repositoryProvider,
      javax.inject.Provider<ThreadExecutor> threadExecutorProvider,
      javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UpdatePageUseCaseFactory(
        membersInjector,
        repositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }

  /**
   * Constructs a new UpdatePageUseCase on each call from the current provider values, in
   * constructor order, then passes it through MembersInjectors.injectMembers.
   */
  public UpdatePageUseCase create() {
    return dagger.internal.MembersInjectors.injectMembers(
        membersInjector,
        new UpdatePageUseCase(
            repositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }
}
