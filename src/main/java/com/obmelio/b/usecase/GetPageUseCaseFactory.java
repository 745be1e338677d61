/*
 * Dagger factory for GetPageUseCase. It keeps a members injector and providers for the item
 * lookup, thread executor and post-execution thread. A call to get() or create() reads each
 * provider once, builds a new GetPageUseCase and returns it after MembersInjectors.injectMembers;
 * the static create(...) only wraps providers in a new factory.
 */
package com.obmelio.b.usecase;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.ItemLookup;

public final class GetPageUseCaseFactory implements dagger.internal.Factory<GetPageUseCase> {

  private final dagger.MembersInjector<GetPageUseCase> membersInjector;

  private final javax.inject.Provider<ItemLookup> repositoryProvider;

  private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

  private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetPageUseCaseFactory(
      dagger.MembersInjector<GetPageUseCase> membersInjector,
      javax.inject.Provider<ItemLookup> repositoryProvider,
      javax.inject.Provider<ThreadExecutor> threadExecutorProvider,
      javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Checked only when assertions are on; otherwise a null provider shows up later as a
    // NullPointerException inside create().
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
  public GetPageUseCase get() {
    return create();
  }

  public static dagger.internal.Factory<GetPageUseCase> create(
      dagger.MembersInjector<GetPageUseCase> membersInjector,
      javax.inject.Provider<ItemLookup> repositoryProvider,
      javax.inject.Provider<ThreadExecutor> threadExecutorProvider,
      javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetPageUseCaseFactory(
        membersInjector,
        repositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }

  public GetPageUseCase create() {
    // Argument order must match the GetPageUseCase constructor: lookup, executor, post-execution
    // thread.
    return dagger.internal.MembersInjectors.injectMembers(
        membersInjector,
        new GetPageUseCase(
            repositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }
}
