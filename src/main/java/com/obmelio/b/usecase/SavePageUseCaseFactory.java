package com.obmelio.b.usecase;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.SessionStore;

public final class SavePageUseCaseFactory implements b.a.b_2<SavePageUseCase> {

  private final b.a_2<SavePageUseCase> membersInjector;

  private final javax.a.a_2<SessionStore> repositoryProvider;

  private final javax.a.a_2<ThreadExecutor> threadExecutorProvider;

  private final javax.a.a_2<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Each argument is checked for null only when assertions are enabled. A disabled assert lets a
   * null through until create() dereferences it.
   */
  public SavePageUseCaseFactory(
      b.a_2<SavePageUseCase> membersInjector,
      javax.a.a_2<SessionStore> repositoryProvider,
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
  public SavePageUseCase c() {
    return create();
  }

  /**
   * The static create wraps the providers in a new factory; the instance create() is what builds
   * use cases.
   */
  public static b.a.b_2<SavePageUseCase> create(
      b.a_2<SavePageUseCase> membersInjector,
      javax.a.a_2<SessionStore> repositoryProvider,
      javax.a.a_2<ThreadExecutor> threadExecutorProvider,
      javax.a.a_2<PostExecutionThread> postExecutionThreadProvider) {
    return new SavePageUseCaseFactory(
        membersInjector,
        repositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }

  /**
   * Every call constructs a new SavePageUseCase from the current provider values, passed in
   * constructor order, then hands it to b.a.c_2.a.
   */
  public SavePageUseCase create() {
    return b.a.c_2.a(
        membersInjector,
        new SavePageUseCase(
            repositoryProvider.c(),
            threadExecutorProvider.c(),
            postExecutionThreadProvider.c()));
  }
}
