/*
 * Dagger factory for GetPagesUseCase. It stores a members injector and providers for the group
 * repository, thread executor and post-execution thread, and does no work when built. Each get()
 * or create() reads the providers, constructs a new GetPagesUseCase and runs it through
 * MembersInjectors.injectMembers with the stored injector before returning it, so callers never
 * share an instance through this factory.
 */
package com.obmelio.b.usecase;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.GroupRepository;

public final class GetPagesUseCaseFactory implements dagger.internal.Factory<GetPagesUseCase> {

  private final dagger.MembersInjector<GetPagesUseCase> membersInjector;

  private final javax.inject.Provider<GroupRepository> repositoryProvider;

  private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

  private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetPagesUseCaseFactory(
      dagger.MembersInjector<GetPagesUseCase> membersInjector,
      javax.inject.Provider<GroupRepository> repositoryProvider,
      javax.inject.Provider<ThreadExecutor> threadExecutorProvider,
      javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts are skipped when assertions are disabled, so a null provider is stored
    // silently and fails with a NullPointerException once create() calls get() on it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * get() and create() behave the same: each call constructs a new GetPagesUseCase.
   */
  @Override
  public GetPagesUseCase get() {
    return create();
  }

  public static dagger.internal.Factory<GetPagesUseCase> create(
      dagger.MembersInjector<GetPagesUseCase> membersInjector,
      javax.inject.Provider<GroupRepository> repositoryProvider,
      javax.inject.Provider<ThreadExecutor> threadExecutorProvider,
      javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Only wraps the given providers; no provider is read and no use case is built here.
    return new GetPagesUseCaseFactory(
        membersInjector,
        repositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }

  /**
   * Provider values are fetched on every call, in the order the GetPagesUseCase constructor
   * expects, and the result passes through MembersInjectors.injectMembers with membersInjector.
   */
  public GetPagesUseCase create() {
    return dagger.internal.MembersInjectors.injectMembers(
        membersInjector,
        new GetPagesUseCase(
            repositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }
}
