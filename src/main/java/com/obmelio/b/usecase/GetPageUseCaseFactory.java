package com.obmelio.b.usecase;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.ItemLookup;

public final class GetPageUseCaseFactory implements b.a.b_2<GetPageUseCase> {

  private final b.a_2<GetPageUseCase> membersInjector;

  private final javax.a.a_2<ItemLookup> repositoryProvider;

  private final javax.a.a_2<ThreadExecutor> threadExecutorProvider;

  private final javax.a.a_2<PostExecutionThread> postExecutionThreadProvider;

  public GetPageUseCaseFactory(
      b.a_2<GetPageUseCase> membersInjector,
      javax.a.a_2<ItemLookup> repositoryProvider,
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
  public GetPageUseCase c() {
    return create();
  }

  public static b.a.b_2<GetPageUseCase> create(
      b.a_2<GetPageUseCase> membersInjector,
      javax.a.a_2<ItemLookup> repositoryProvider,
      javax.a.a_2<ThreadExecutor> threadExecutorProvider,
      javax.a.a_2<PostExecutionThread> postExecutionThreadProvider) {
    return new GetPageUseCaseFactory(
        membersInjector,
        repositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }

  public GetPageUseCase create() {
    return b.a.c_2.a(
        membersInjector,
        new GetPageUseCase(
            repositoryProvider.c(),
            threadExecutorProvider.c(),
            postExecutionThreadProvider.c()));
  }
}
