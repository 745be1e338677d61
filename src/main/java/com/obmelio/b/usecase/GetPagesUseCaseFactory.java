package com.obmelio.b.usecase;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.GroupRepository;

public final class GetPagesUseCaseFactory implements b.a.b_2<GetPagesUseCase> {

  private final b.a_2<GetPagesUseCase> membersInjector;

  private final javax.a.a_2<GroupRepository> repositoryProvider;

  private final javax.a.a_2<ThreadExecutor> threadExecutorProvider;

  private final javax.a.a_2<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Null checks here are asserts, so without assertions enabled a null argument is accepted and
   * only fails when create() runs.
   */
  public GetPagesUseCaseFactory(
      b.a_2<GetPagesUseCase> membersInjector,
      javax.a.a_2<GroupRepository> repositoryProvider,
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

  /**
   * c() and create() behave the same: each call constructs a new GetPagesUseCase.
   */
  @Override
  public GetPagesUseCase c() {
    return create();
  }

  public static b.a.b_2<GetPagesUseCase> create(
      b.a_2<GetPagesUseCase> membersInjector,
      javax.a.a_2<GroupRepository> repositoryProvider,
      javax.a.a_2<ThreadExecutor> threadExecutorProvider,
      javax.a.a_2<PostExecutionThread> postExecutionThreadProvider) {
    return new GetPagesUseCaseFactory(
        membersInjector,
        repositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }

  /**
   * Provider values are fetched on every call, in the order the GetPagesUseCase constructor
   * expects, and the result passes through b.a.c_2.a with membersInjector.
   */
  public GetPagesUseCase create() {
    return b.a.c_2.a(
        membersInjector,
        new GetPagesUseCase(
            repositoryProvider.c(),
            threadExecutorProvider.c(),
            postExecutionThreadProvider.c()));
  }
}
