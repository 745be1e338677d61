/*
 * Dagger factory for SecondaryEntityLoader, built from an entity repository, thread executor and
 * post-execution thread. It holds a members injector and one provider for each of those. Each
 * get() or create() reads every provider, constructs a new SecondaryEntityLoader and returns it
 * after MembersInjectors.injectMembers has run with the stored injector. The static create(...)
 * just returns a new factory over the given providers.
 */
package com.obmelio.b.usecase;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.EntityRepository;

public final class PagesFactory implements dagger.internal.Factory<SecondaryEntityLoader> {

  private final dagger.MembersInjector<SecondaryEntityLoader> membersInjector;

  private final javax.inject.Provider<EntityRepository> repositoryProvider;

  private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

  private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

  public PagesFactory(
      dagger.MembersInjector<SecondaryEntityLoader> membersInjector,
      javax.inject.Provider<EntityRepository> repositoryProvider,
      javax.inject.Provider<ThreadExecutor> threadExecutorProvider,
      javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Only enforced with assertions on; otherwise a null provider is stored and fails with a
    // NullPointerException inside create().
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
  public SecondaryEntityLoader get() {
    // Delegates to create(), so a new loader is built on each call.
    return create();
  }

  /**
   * Reads no provider and builds no loader; it only constructs the factory.
   */
  public static dagger.internal.Factory<SecondaryEntityLoader> create(
      dagger.MembersInjector<SecondaryEntityLoader> membersInjector,
      javax.inject.Provider<EntityRepository> repositoryProvider,
      javax.inject.Provider<ThreadExecutor> threadExecutorProvider,
      javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PagesFactory(
        membersInjector,
        repositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }

  /**
   * Providers are read in constructor order: repository, executor, post-execution thread.
   */
  public SecondaryEntityLoader create() {
    return dagger.internal.MembersInjectors.injectMembers(
        membersInjector,
        new SecondaryEntityLoader(
            repositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get()));
  }
}
