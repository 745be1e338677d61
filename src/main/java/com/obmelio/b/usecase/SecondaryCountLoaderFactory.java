/*
 * Makes SecondaryCountLoader instances for Dagger. get() fetches a GroupRepository, a
 * ThreadExecutor and a PostExecutionThread from the three providers and builds a new loader from
 * them. It then lets the members injector process that loader before returning it. The static
 * create method is only a wrapper around the constructor.
 */
package com.obmelio.b.usecase;

import com.obmelio.data2.GroupRepository;
import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class SecondaryCountLoaderFactory implements Factory<SecondaryCountLoader> {
  /**
   * Carries out field and method injection on each freshly constructed loader.
   */
  private final MembersInjector<SecondaryCountLoader> instanceProvider;

  private final Provider<GroupRepository> repositoryProvider;

  private final Provider<ThreadExecutor> storeProvider;

  private final Provider<PostExecutionThread> sourceProvider;

  public SecondaryCountLoaderFactory(
      MembersInjector<SecondaryCountLoader> instanceProvider,
      Provider<GroupRepository> repositoryProvider,
      Provider<ThreadExecutor> storeProvider,
      Provider<PostExecutionThread> sourceProvider) {
    // These checks take effect only when assertions are enabled. Otherwise a null provider passes
    // silently and causes a failure in get().
    assert instanceProvider != null;
    this.instanceProvider = instanceProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
  }

  public static Factory<SecondaryCountLoader> create(
      MembersInjector<SecondaryCountLoader> instanceProvider,
      Provider<GroupRepository> repositoryProvider,
      Provider<ThreadExecutor> storeProvider,
      Provider<PostExecutionThread> sourceProvider) {
    return new SecondaryCountLoaderFactory(
        instanceProvider, repositoryProvider, storeProvider, sourceProvider);
  }

  @Override
  public SecondaryCountLoader get() {
    // Every call yields a separate loader, since nothing is stored between calls.
    return MembersInjectors.injectMembers(
        instanceProvider,
        new SecondaryCountLoader(
            repositoryProvider.get(), storeProvider.get(), sourceProvider.get()));
  }
}
