package com.obmelio.b.usecase;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.SyncSource;

public final class IsEnabledUseCaseFactory implements b.a.b_2<IsEnabledUseCase> {

  private final b.a_2<IsEnabledUseCase> membersInjector;

  private final javax.a.a_2<SyncSource> repositoryProvider;

  private final javax.a.a_2<ThreadExecutor> threadExecutorProvider;

  private final javax.a.a_2<PostExecutionThread> postExecutionThreadProvider;

  /**
   * The asserts guard against null only when assertions are enabled; in normal runs a null
   * provider surfaces later, in create().
   */
  public IsEnabledUseCaseFactory(
      b.a_2<IsEnabledUseCase> membersInjector,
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
  public IsEnabledUseCase c() {
    return create();
  }

  /**
   * Returns a new factory wrapping the given providers; it builds no use case yet.
   */
  public static b.a.b_2<IsEnabledUseCase> create(
      b.a_2<IsEnabledUseCase> membersInjector,
      javax.a.a_2<SyncSource> repositoryProvider,
      javax.a.a_2<ThreadExecutor> threadExecutorProvider,
      javax.a.a_2<PostExecutionThread> postExecutionThreadProvider) {
    return new IsEnabledUseCaseFactory(
        membersInjector,
        repositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }

  /**
   * Constructs a new IsEnabledUseCase on each call, reading each provider once, then hands it to
   * b.a.c_2.a with membersInjector.
   */
  public IsEnabledUseCase create() {
    return b.a.c_2.a(
        membersInjector,
        new IsEnabledUseCase(
            repositoryProvider.c(),
            threadExecutorProvider.c(),
            postExecutionThreadProvider.c()));
  }
}
