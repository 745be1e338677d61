/*
 * Creates PrimaryCountLoader objects on Dagger's behalf. Each get() reads the GroupRepository,
 * ThreadExecutor and PostExecutionThread providers, builds a new loader from those three values,
 * and hands it to the members injector, which returns it after injection. The static create method
 * only calls the constructor.
 */
package com.obmelio.b.usecase;

import com.obmelio.data2.GroupRepository;
import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class PrimaryCountLoaderFactory implements Factory<PrimaryCountLoader> {
  /**
   * Runs any member injection on each loader once it has been constructed.
   */
  private final MembersInjector<PrimaryCountLoader> instanceProvider;

  private final Provider<GroupRepository> repositoryProvider;

  private final Provider<ThreadExecutor> storeProvider;

  private final Provider<PostExecutionThread> sourceProvider;

  public PrimaryCountLoaderFactory(
      MembersInjector<PrimaryCountLoader> instanceProvider,
      Provider<GroupRepository> repositoryProvider,
      Provider<ThreadExecutor> storeProvider,
      Provider<PostExecutionThread> sourceProvider) {
    // Each null check is skipped unless assertions are enabled. In that case a null provider
    // surfaces only as a failure inside get().
    assert instanceProvider != null;
    this.instanceProvider = instanceProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
  }

  public static Factory<PrimaryCountLoader> create(
      MembersInjector<PrimaryCountLoader> instanceProvider,
      Provider<GroupRepository> repositoryProvider,
      Provider<ThreadExecutor> storeProvider,
      Provider<PostExecutionThread> sourceProvider) {
    return new PrimaryCountLoaderFactory(
        instanceProvider, repositoryProvider, storeProvider, sourceProvider);
  }

  @Override
  public PrimaryCountLoader get() {
    // No instance is reused: two calls give two separate loaders.
    return MembersInjectors.injectMembers(
        instanceProvider,
        new PrimaryCountLoader(
            repositoryProvider.get(), storeProvider.get(), sourceProvider.get()));
  }
}
