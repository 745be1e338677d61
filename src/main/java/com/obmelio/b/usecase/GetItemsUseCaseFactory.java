/*
 * Dagger factory for GetItemsUseCase. It stores a members injector plus providers for the item
 * source, the thread executor and the post-execution thread, and builds nothing up front. Each
 * get() or create() call asks every provider for a value, constructs a new GetItemsUseCase from
 * them and returns it once MembersInjectors.injectMembers has run with the stored injector, so two
 * calls yield two separate use cases.
 */
package com.obmelio.b.usecase;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.ItemSource;

public final class GetItemsUseCaseFactory implements dagger.internal.Factory<GetItemsUseCase> {

  private final dagger.MembersInjector<GetItemsUseCase> membersInjector;

  private final javax.inject.Provider<ItemSource> repositoryProvider;

  private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

  private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetItemsUseCaseFactory(
      dagger.MembersInjector<GetItemsUseCase> membersInjector,
      javax.inject.Provider<ItemSource> repositoryProvider,
      javax.inject.Provider<ThreadExecutor> threadExecutorProvider,
      javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The null checks exist only with assertions enabled; without them a null provider is kept and
    // throws a NullPointerException when create() first calls get() on it.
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
  public GetItemsUseCase get() {
    // Same result as create(): a newly built instance, never a cached one.
    return create();
  }

  /**
   * The static create wraps the providers in a new factory; call get() or create() on it to get use
   * cases.
   */
  public static dagger.internal.Factory<GetItemsUseCase> create(
      dagger.MembersInjector<GetItemsUseCase> membersInjector,
      javax.inject.Provider<ItemSource> repositoryProvider,
      javax.inject.Provider<ThreadExecutor> threadExecutorProvider,
      javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetItemsUseCaseFactory(
        membersInjector,
        repositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }

  /**
   * Constructs a new GetItemsUseCase per call from the three provider values, in constructor
   * order, then passes it to MembersInjectors.injectMembers with membersInjector.
   */
  public GetItemsUseCase create() {
    return dagger.internal.MembersInjectors.injectMembers(
        membersInjector,
        new GetItemsUseCase(
            repositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }
}
