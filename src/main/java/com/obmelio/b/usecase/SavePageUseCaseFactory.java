/*
 * Dagger factory for SavePageUseCase. It keeps a members injector and providers for the session
 * store, thread executor and post-execution thread. Nothing is built until get() or create() is
 * called; each call reads every provider, constructs a new SavePageUseCase and returns it after
 * MembersInjectors.injectMembers. The static create(...) only wraps the providers in a new
 * factory.
 */
package com.obmelio.b.usecase;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.SessionStore;

public final class SavePageUseCaseFactory implements dagger.internal.Factory<SavePageUseCase> {

  private final dagger.MembersInjector<SavePageUseCase> membersInjector;

  private final javax.inject.Provider<SessionStore> repositoryProvider;

  private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

  private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

  public SavePageUseCaseFactory(
      dagger.MembersInjector<SavePageUseCase> membersInjector,
      javax.inject.Provider<SessionStore> repositoryProvider,
      javax.inject.Provider<ThreadExecutor> threadExecutorProvider,
      javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Asserts run only with assertions enabled; without them a null provider is kept and throws a
    // NullPointerException when create() calls get() on it.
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
  public SavePageUseCase get() {
    // Delegates to create(), so callers never share an instance through this method.
    return create();
  }

  public static dagger.internal.Factory<SavePageUseCase> create(
      dagger.MembersInjector<SavePageUseCase> membersInjector,
      javax.inject.Provider<SessionStore> repositoryProvider,
      javax.inject.Provider<ThreadExecutor> threadExecutorProvider,
      javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
    // No provider is read here; the returned factory builds use cases on demand.
    return new SavePageUseCaseFactory(
        membersInjector,
        repositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }

  /**
   * Every call constructs a new SavePageUseCase from the current provider values, passed in
   * constructor order, then hands it to MembersInjectors.injectMembers.
   */
  public SavePageUseCase create() {
    return dagger.internal.MembersInjectors.injectMembers(
        membersInjector,
        new SavePageUseCase(
            repositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }
}
