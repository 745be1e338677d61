package com.obmelio.b.usecase;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.GroupRepository;

public final class GetCategoriesUseCaseFactory implements b.a.b_2<GetCategoriesUseCase> {

  private final b.a_2<GetCategoriesUseCase> membersInjector;

  private final javax.a.a_2<GroupRepository> repositoryProvider;

  private final javax.a.a_2<ThreadExecutor> threadExecutorProvider;

  private final javax.a.a_2<PostExecutionThread> postExecutionThreadProvider;

  /**
   * The null checks are asserts and vanish when assertions are off. A null provider then goes
   * unnoticed until create() calls c() on it.
   */
  public GetCategoriesUseCaseFactory(
      b.a_2<GetCategoriesUseCase> membersInjector,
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

  @Override
  public GetCategoriesUseCase c() {
    return create();
  }

  /**
   * Returns a factory bound to these providers; no GetCategoriesUseCase is built until create() or
   * c() is called on it.
   */
  public static b.a.b_2<GetCategoriesUseCase> create(
      b.a_2<GetCategoriesUseCase> membersInjector,
      javax.a.a_2<GroupRepository> repositoryProvider,
      javax.a.a_2<ThreadExecutor> threadExecutorProvider,
      javax.a.a_2<PostExecutionThread> postExecutionThreadProvider) {
    return new GetCategoriesUseCaseFactory(
        membersInjector,
        repositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }

  /**
   * A new GetCategoriesUseCase is constructed on every call from freshly read provider values,
   * then passed to b.a.c_2.a with membersInjector.
   */
  public GetCategoriesUseCase create() {
    return b.a.c_2.a(
        membersInjector,
        new GetCategoriesUseCase(
            repositoryProvider.c(),
            threadExecutorProvider.c(),
            postExecutionThreadProvider.c()));
  }
}
