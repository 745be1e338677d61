package com.obmelio.b.usecase;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.StatusSource;

public final class SetEnabledUseCaseFactory implements b.a.b_2<SetEnabledUseCase> {

  private final b.a_2<SetEnabledUseCase> membersInjector;

  private final javax.a.a_2<StatusSource> repositoryProvider;

  private final javax.a.a_2<ThreadExecutor> threadExecutorProvider;

  private final javax.a.a_2<PostExecutionThread> postExecutionThreadProvider;

  /**
   * These asserts check for null only when assertions are enabled. Without them, a null provider
   * is stored silently and breaks on the first create().
   */
  public SetEnabledUseCaseFactory(
      b.a_2<SetEnabledUseCase> membersInjector,
      javax.a.a_2<StatusSource> repositoryProvider,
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
   * Delegates to create(), so every call yields a newly constructed SetEnabledUseCase.
   */
  @Override
  public SetEnabledUseCase c() {
    return create();
  }

  public static b.a.b_2<SetEnabledUseCase> create(
      b.a_2<SetEnabledUseCase> membersInjector,
      javax.a.a_2<StatusSource> repositoryProvider,
      javax.a.a_2<ThreadExecutor> threadExecutorProvider,
      javax.a.a_2<PostExecutionThread> postExecutionThreadProvider) {
    return new SetEnabledUseCaseFactory(
        membersInjector,
        repositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }

  /**
   * Reads each provider once per call, in the order the SetEnabledUseCase constructor takes, and
   * passes the new use case through b.a.c_2.a.
   */
  public SetEnabledUseCase create() {
    return b.a.c_2.a(
        membersInjector,
        new SetEnabledUseCase(
            repositoryProvider.c(),
            threadExecutorProvider.c(),
            postExecutionThreadProvider.c()));
  }
}
