package com.obmelio.b.usecase;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.SessionSource;

public final class UpdatePageUseCaseFactory implements b.a.b_2<UpdatePageUseCase> {

  private final b.a_2<UpdatePageUseCase> membersInjector;

  private final javax.a.a_2<SessionSource> repositoryProvider;

  private final javax.a.a_2<ThreadExecutor> threadExecutorProvider;

  private final javax.a.a_2<PostExecutionThread> postExecutionThreadProvider;

  /**
   * The asserts check for null only when assertions are enabled. A disabled assert lets a null
   * provider through until create() uses it.
   */
  public UpdatePageUseCaseFactory(
      b.a_2<UpdatePageUseCase> membersInjector,
      javax.a.a_2<SessionSource> repositoryProvider,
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
  public UpdatePageUseCase c() {
    return create();
  }

  /**
   * The static create returns a factory over these providers; UpdatePageUseCase instances come
   * from its create() or c().
   */
  public static b.a.b_2<UpdatePageUseCase> create(
      b.a_2<UpdatePageUseCase> membersInjector,
      javax.a.a_2<SessionSource> repositoryProvider,
      javax.a.a_2<ThreadExecutor> threadExecutorProvider,
      javax.a.a_2<PostExecutionThread> postExecutionThreadProvider) {
    return new UpdatePageUseCaseFactory(
        membersInjector,
        repositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }

  /**
   * Constructs a new UpdatePageUseCase on each call from the current provider values, in
   * constructor order, then passes it through b.a.c_2.a.
   */
  public UpdatePageUseCase create() {
    return b.a.c_2.a(
        membersInjector,
        new UpdatePageUseCase(
            repositoryProvider.c(),
            threadExecutorProvider.c(),
            postExecutionThreadProvider.c()));
  }
}
