/*
 * Supplies TotalCountUseCase objects to Dagger. get() takes a GroupRepository, a ThreadExecutor
 * and a PostExecutionThread from three providers and passes them to the TotalCountUseCase
 * constructor in that order. It then runs the members injector on the result. create only wraps
 * the constructor.
 */
package com.obmelio.b.usecase;

import com.obmelio.data2.GroupRepository;
import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class ParamsFactory implements Factory<TotalCountUseCase> {
  private final MembersInjector<TotalCountUseCase> instanceProvider;

  private final Provider<GroupRepository> repositoryProvider;

  /**
   * storeProvider supplies the ThreadExecutor and sourceProvider supplies the PostExecutionThread,
   * and get() relies on that pairing.
   */
  private final Provider<ThreadExecutor> storeProvider;

  private final Provider<PostExecutionThread> sourceProvider;

  public ParamsFactory(
      MembersInjector<TotalCountUseCase> instanceProvider,
      Provider<GroupRepository> repositoryProvider,
      Provider<ThreadExecutor> storeProvider,
      Provider<PostExecutionThread> sourceProvider) {
    // Assertions run only with the JVM's -ea flag. Without it, a null provider is accepted here
    // and fails only when get() calls it.
    assert instanceProvider != null;
    this.instanceProvider = instanceProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
  }

  public static Factory<TotalCountUseCase> create(
      MembersInjector<TotalCountUseCase> instanceProvider,
      Provider<GroupRepository> repositoryProvider,
      Provider<ThreadExecutor> storeProvider,
      Provider<PostExecutionThread> sourceProvider) {
    return new ParamsFactory(
        instanceProvider, repositoryProvider, storeProvider, sourceProvider);
  }

  @Override
  public TotalCountUseCase get() {
    // Returns a new object on every call.
    return MembersInjectors.injectMembers(
        instanceProvider,
        new TotalCountUseCase(repositoryProvider.get(), storeProvider.get(), sourceProvider.get()));
  }
}
