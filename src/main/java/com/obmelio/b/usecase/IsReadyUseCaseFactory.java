package com.obmelio.b.usecase;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.SyncSource;

public final class IsReadyUseCaseFactory implements b.a.b_2<IsReadyUseCase> {

  private final b.a_2<IsReadyUseCase> membersInjector;

  private final javax.a.a_2<SyncSource> repositoryProvider;

  private final javax.a.a_2<ThreadExecutor> threadExecutorProvider;

  private final javax.a.a_2<PostExecutionThread> postExecutionThreadProvider;

  /**
   * These null checks are asserts, so they run only with assertions enabled. Otherwise a null
   * provider is stored and fails later, in create().
   */
  public IsReadyUseCaseFactory(
      b.a_2<IsReadyUseCase> membersInjector,
      javax.a.a_2<SyncSource> repositoryProvider,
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
  public IsReadyUseCase c() {
    return create();
  }

  /**
   * Returns a new factory holding the providers; it constructs no IsReadyUseCase until asked.
   */
  public static b.a.b_2<IsReadyUseCase> create(
      b.a_2<IsReadyUseCase> membersInjector,
      javax.a.a_2<SyncSource> repositoryProvider,
      javax.a.a_2<ThreadExecutor> threadExecutorProvider,
      javax.a.a_2<PostExecutionThread> postExecutionThreadProvider) {
    return new IsReadyUseCaseFactory(
        membersInjector,
        repositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }

  /**
   * Every call builds a new IsReadyUseCase, reading each provider once in constructor order, and
   * hands it to b.a.c_2.a.
   */
  public IsReadyUseCase create() {
    return b.a.c_2.a(
        membersInjector,
        new IsReadyUseCase(
            repositoryProvider.c(),
            threadExecutorProvider.c(),
            postExecutionThreadProvider.c()));
  }
}
