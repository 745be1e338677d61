/*
 * Dagger factory for ClearCacheUseCase. It holds a members injector and three providers: the
 * settings store, the thread executor and the post-execution thread. Each get() or create() reads
 * every provider once, constructs a new use case from the values and returns it after
 * MembersInjectors.injectMembers has run. The static create(...) only wraps providers in a new
 * factory, so no use case exists until an instance method is called.
 */
package com.obmelio.b.usecase;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.SettingsStore;

public final class ClearCacheUseCaseFactory implements dagger.internal.Factory<ClearCacheUseCase> {

  private final dagger.MembersInjector<ClearCacheUseCase> membersInjector;

  private final javax.inject.Provider<SettingsStore> repositoryProvider;

  private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

  private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

  public ClearCacheUseCaseFactory(
      dagger.MembersInjector<ClearCacheUseCase> membersInjector,
      javax.inject.Provider<SettingsStore> repositoryProvider,
      javax.inject.Provider<ThreadExecutor> threadExecutorProvider,
      javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails with a NullPointerException when create() calls get() on it.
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
  public ClearCacheUseCase get() {
    // Delegates to create(), so Provider callers get a separate instance on every call.
    return create();
  }

  public static dagger.internal.Factory<ClearCacheUseCase> create(
      dagger.MembersInjector<ClearCacheUseCase> membersInjector,
      javax.inject.Provider<SettingsStore> repositoryProvider,
      javax.inject.Provider<ThreadExecutor> threadExecutorProvider,
      javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ClearCacheUseCaseFactory(
        membersInjector,
        repositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }

  /**
   * Providers are read in the ClearCacheUseCase constructor order: store, executor, post-execution
   * thread.
   */
  public ClearCacheUseCase create() {
    return dagger.internal.MembersInjectors.injectMembers(
        membersInjector,
        new ClearCacheUseCase(
            repositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }
}
