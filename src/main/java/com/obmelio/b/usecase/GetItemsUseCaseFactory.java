package com.obmelio.b.usecase;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.ItemSource;

public final class GetItemsUseCaseFactory implements b.a.b_2<GetItemsUseCase> {

  private final b.a_2<GetItemsUseCase> membersInjector;

  private final javax.a.a_2<ItemSource> repositoryProvider;

  private final javax.a.a_2<ThreadExecutor> threadExecutorProvider;

  private final javax.a.a_2<PostExecutionThread> postExecutionThreadProvider;

  /**
   * The asserts run only when assertions are enabled; in other runs a null provider is kept and
   * fails on the first create().
   */
  public GetItemsUseCaseFactory(
      b.a_2<GetItemsUseCase> membersInjector,
      javax.a.a_2<ItemSource> repositoryProvider,
      javax.a.a_2<ThreadExecutor> threadExecutorProvider,
      javax.a.a_2<PostExecutionThread> postExecutionThreadProvider) {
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
  public GetItemsUseCase c() {
    return create();
  }

  /**
   * The static create wraps the providers in a new factory; call c() or create() on it to get use
   * cases.
   */
  public static b.a.b_2<GetItemsUseCase> create(
      b.a_2<GetItemsUseCase> membersInjector,
      javax.a.a_2<ItemSource> repositoryProvider,
      javax.a.a_2<ThreadExecutor> threadExecutorProvider,
      javax.a.a_2<PostExecutionThread> postExecutionThreadProvider) {
    return new GetItemsUseCaseFactory(
        membersInjector,
        repositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }

  /**
   * Constructs a new GetItemsUseCase per call from the three provider values, in constructor
   * order, then passes it to b.a.c_2.a with membersInjector.
   */
  public GetItemsUseCase create() {
    return b.a.c_2.a(
        membersInjector,
        new GetItemsUseCase(
            repositoryProvider.c(),
            threadExecutorProvider.c(),
            postExecutionThreadProvider.c()));
  }
}
