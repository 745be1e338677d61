/*
 * Dagger factory for SetEnabledUseCase. It stores a members injector and providers for the status
 * source, thread executor and post-execution thread. Each get() or create() reads every provider,
 * builds a new SetEnabledUseCase and returns it after MembersInjectors.injectMembers with the
 * stored injector. The static create(...) wraps the providers in a new factory and builds nothing
 * itself.
 */
package com.obmelio.b.usecase;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.StatusSource;

public final class SetEnabledUseCaseFactory implements dagger.internal.Factory<SetEnabledUseCase> {

  private final dagger.MembersInjector<SetEnabledUseCase> membersInjector;

  private final javax.inject.Provider<StatusSource> repositoryProvider;

  private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

  private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

  public SetEnabledUseCaseFactory(
      dagger.MembersInjector<SetEnabledUseCase> membersInjector,
      javax.inject.Provider<StatusSource> repositoryProvider,
      javax.inject.Provider<ThreadExecutor> threadExecutorProvider,
      javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These checks are skipped when assertions are disabled; a null provider then fails with a
    // NullPointerException only when create() calls get() on it.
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
  public SetEnabledUseCase get() {
    // Delegates to create(), so a new use case comes back on every call.
    return create();
  }

  public static dagger.internal.Factory<SetEnabledUseCase> create(
      dagger.MembersInjector<SetEnabledUseCase> membersInjector,
      javax.inject.Provider<StatusSource> repositoryProvider,
      javax.inject.Provider<ThreadExecutor> threadExecutorProvider,
      javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Stores the providers only; none is read until create() or get().
    return new SetEnabledUseCaseFactory(
        membersInjector,
        repositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }

  /**
   * Reads each provider once per call, in the order the SetEnabledUseCase constructor takes, and
   * passes the new use case through MembersInjectors.injectMembers.
   */
  public SetEnabledUseCase create() {
    return dagger.internal.MembersInjectors.injectMembers(
        membersInjector,
        new SetEnabledUseCase(
            repositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }
}
