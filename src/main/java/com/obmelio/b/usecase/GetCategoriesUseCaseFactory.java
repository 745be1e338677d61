package com.obmelio.b.usecase;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.GroupRepository;

public final class GetCategoriesUseCaseFactory implements dagger.internal.Factory<GetCategoriesUseCase> {

  private final dagger.MembersInjector<GetCategoriesUseCase> membersInjector;

  private final javax.inject.Provider<GroupRepository> repositoryProvider;

  private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

  private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * The null checks are asserts and vanish when assertions are off. A null provider then goes
   * unnoticed until create() calls get() on it.
   */
  public GetCategoriesUseCaseFactory(
      dagger.MembersInjector<GetCategoriesUseCase> membersInjector,
      javax.inject.Provider<GroupRepository> repositoryProvider,
      javax.inject.Provider<ThreadExecutor> threadExecutorProvider,
      javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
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
  public GetCategoriesUseCase get() {
    return create();
  }

  /**
   * Returns a factory bound to these providers; no GetCategoriesUseCase is built until create() or
   * get() is called on it.
   */
  public static dagger.internal.Factory<GetCategoriesUseCase> create(
      dagger.MembersInjector<GetCategoriesUseCase> membersInjector,
      javax.inject.Provider<GroupRepository> repositoryProvider,
      javax.inject.Provider<ThreadExecutor> threadExecutorProvider,
      javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetCategoriesUseCaseFactory(
        membersInjector,
        repositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }

  /**
   * A new GetCategoriesUseCase is constructed on every call from freshly read provider values,
   * then passed to MembersInjectors.injectMembers with membersInjector.
   */
  public GetCategoriesUseCase create() {
    return dagger.internal.MembersInjectors.injectMembers(
        membersInjector,
        new GetCategoriesUseCase(
            repositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }
}
