/*
 * Dagger factory for GetSettingsUseCase. It keeps a members injector and providers for the entity
 * repository, thread executor and post-execution thread. Nothing is built until get() or create()
 * is called; each such call reads every provider, constructs a new GetSettingsUseCase and returns
 * it after MembersInjectors.injectMembers. The static create(...) just wraps the providers in a
 * new factory.
 */
package com.obmelio.b.usecase;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.EntityRepository;

public final class GetSettingsUseCaseFactory implements dagger.internal.Factory<GetSettingsUseCase> {

  private final dagger.MembersInjector<GetSettingsUseCase> membersInjector;

  private final javax.inject.Provider<EntityRepository> repositoryProvider;

  private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

  private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetSettingsUseCaseFactory(
      dagger.MembersInjector<GetSettingsUseCase> membersInjector,
      javax.inject.Provider<EntityRepository> repositoryProvider,
      javax.inject.Provider<ThreadExecutor> threadExecutorProvider,
      javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Active only with assertions enabled; if they are off, a null provider is accepted here and
    // throws a NullPointerException later in create().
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
  public GetSettingsUseCase get() {
    // Delegates to create(), so each get() returns a distinct instance.
    return create();
  }

  public static dagger.internal.Factory<GetSettingsUseCase> create(
      dagger.MembersInjector<GetSettingsUseCase> membersInjector,
      javax.inject.Provider<EntityRepository> repositoryProvider,
      javax.inject.Provider<ThreadExecutor> threadExecutorProvider,
      javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Reads no provider; it only stores them in a new factory.
    return new GetSettingsUseCaseFactory(
        membersInjector,
        repositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }

  /**
   * A new GetSettingsUseCase is built on every call, each provider read once in constructor order,
   * then handed to MembersInjectors.injectMembers with membersInjector.
   */
  public GetSettingsUseCase create() {
    return dagger.internal.MembersInjectors.injectMembers(
        membersInjector,
        new GetSettingsUseCase(
            repositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }
}
