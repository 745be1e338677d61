package com.obmelio.b.usecase;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.EntityRepository;

public final class GetSettingsUseCaseFactory implements b.a.b_2<GetSettingsUseCase> {

  private final b.a_2<GetSettingsUseCase> membersInjector;

  private final javax.a.a_2<EntityRepository> repositoryProvider;

  private final javax.a.a_2<ThreadExecutor> threadExecutorProvider;

  private final javax.a.a_2<PostExecutionThread> postExecutionThreadProvider;

  /**
   * These null checks are asserts, active only with assertions enabled; without them a null
   * provider surfaces later, as a failure in create().
   */
  public GetSettingsUseCaseFactory(
      b.a_2<GetSettingsUseCase> membersInjector,
      javax.a.a_2<EntityRepository> repositoryProvider,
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
  public GetSettingsUseCase c() {
    return create();
  }

  /**
   * Returns a factory bound to these providers; it constructs no GetSettingsUseCase by itself.
   */
  public static b.a.b_2<GetSettingsUseCase> create(
      b.a_2<GetSettingsUseCase> membersInjector,
      javax.a.a_2<EntityRepository> repositoryProvider,
      javax.a.a_2<ThreadExecutor> threadExecutorProvider,
      javax.a.a_2<PostExecutionThread> postExecutionThreadProvider) {
    return new GetSettingsUseCaseFactory(
        membersInjector,
        repositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }

  /**
   * A new GetSettingsUseCase is built on every call, each provider read once in constructor order,
   * then handed to b.a.c_2.a with membersInjector.
   */
  public GetSettingsUseCase create() {
    return b.a.c_2.a(
        membersInjector,
        new GetSettingsUseCase(
            repositoryProvider.c(),
            threadExecutorProvider.c(),
            postExecutionThreadProvider.c()));
  }
}
