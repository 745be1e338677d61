package com.obmelio.b.usecase;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.SettingsStore;

public final class ClearCacheUseCaseFactory implements b.a.b_2<ClearCacheUseCase> {

  private final b.a_2<ClearCacheUseCase> membersInjector;

  private final javax.a.a_2<SettingsStore> repositoryProvider;

  private final javax.a.a_2<ThreadExecutor> threadExecutorProvider;

  private final javax.a.a_2<PostExecutionThread> postExecutionThreadProvider;

  /**
   * The null checks here are asserts, active only with assertions enabled; otherwise a null
   * argument fails later, when create() runs.
   */
  public ClearCacheUseCaseFactory(
      b.a_2<ClearCacheUseCase> membersInjector,
      javax.a.a_2<SettingsStore> repositoryProvider,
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
  public ClearCacheUseCase c() {
    return create();
  }

  /**
   * The static create returns a new factory over the given providers and constructs no
   * ClearCacheUseCase itself.
   */
  public static b.a.b_2<ClearCacheUseCase> create(
      b.a_2<ClearCacheUseCase> membersInjector,
      javax.a.a_2<SettingsStore> repositoryProvider,
      javax.a.a_2<ThreadExecutor> threadExecutorProvider,
      javax.a.a_2<PostExecutionThread> postExecutionThreadProvider) {
    return new ClearCacheUseCaseFactory(
        membersInjector,
        repositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }

  /**
   * Each call constructs a new ClearCacheUseCase, with the store, executor and post-execution
   * thread read from their providers in that order.
   */
  public ClearCacheUseCase create() {
    return b.a.c_2.a(
        membersInjector,
        new ClearCacheUseCase(
            repositoryProvider.c(),
            threadExecutorProvider.c(),
            postExecutionThreadProvider.c()));
  }
}
