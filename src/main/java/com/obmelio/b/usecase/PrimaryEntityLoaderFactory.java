/*
 * Produces PrimaryEntityLoader objects for Dagger. get() asks its providers for an
 * EntityRepository, a ThreadExecutor and a PostExecutionThread, constructs a loader from them in
 * that order, and passes it through the members injector before returning it. create simply
 * forwards to the constructor.
 */
package com.obmelio.b.usecase;

import com.obmelio.data2.EntityRepository;
import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class PrimaryEntityLoaderFactory implements Factory<PrimaryEntityLoader> {
  /**
   * Performs member injection on every loader that get() constructs.
   */
  private final MembersInjector<PrimaryEntityLoader> instanceProvider;

  private final Provider<EntityRepository> repositoryProvider;

  private final Provider<ThreadExecutor> storeProvider;

  private final Provider<PostExecutionThread> sourceProvider;

  public PrimaryEntityLoaderFactory(
      MembersInjector<PrimaryEntityLoader> instanceProvider,
      Provider<EntityRepository> repositoryProvider,
      Provider<ThreadExecutor> storeProvider,
      Provider<PostExecutionThread> sourceProvider) {
    // Without the JVM's assertion flag these lines check nothing. A null provider would then only
    // fail when get() dereferences it.
    assert instanceProvider != null;
    this.instanceProvider = instanceProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
  }

  public static Factory<PrimaryEntityLoader> create(
      MembersInjector<PrimaryEntityLoader> instanceProvider,
      Provider<EntityRepository> repositoryProvider,
      Provider<ThreadExecutor> storeProvider,
      Provider<PostExecutionThread> sourceProvider) {
    return new PrimaryEntityLoaderFactory(
        instanceProvider, repositoryProvider, storeProvider, sourceProvider);
  }

  @Override
  public PrimaryEntityLoader get() {
    // A new loader is built and injected on each call.
    return MembersInjectors.injectMembers(
        instanceProvider,
        new PrimaryEntityLoader(
            repositoryProvider.get(), storeProvider.get(), sourceProvider.get()));
  }
}
