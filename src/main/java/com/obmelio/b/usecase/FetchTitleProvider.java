/*
 * Dagger factory for FetchTitleUseCase. It keeps a members injector and providers for an
 * EntityRepository, a ThreadExecutor and a PostExecutionThread. load() pulls one value from each
 * provider in the constructor's parameter order, constructs the use case, injects members into it,
 * and returns it. get() delegates to load(), and the static create() is the same as calling the
 * constructor.
 */
package com.obmelio.b.usecase;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.EntityRepository;

public final class FetchTitleProvider implements dagger.internal.Factory {
  private final dagger.MembersInjector<FetchTitleUseCase> fetchTitleProvider;
  private final javax.inject.Provider<EntityRepository> serviceProvider;
  private final javax.inject.Provider<ThreadExecutor> settingsProvider;
  private final javax.inject.Provider<PostExecutionThread> networkProvider;

  public FetchTitleProvider(dagger.MembersInjector<FetchTitleUseCase> fetchTitleProvider,
      javax.inject.Provider<EntityRepository> serviceProvider,
      javax.inject.Provider<ThreadExecutor> settingsProvider,
      javax.inject.Provider<PostExecutionThread> networkProvider) {
    // Checked only when assertions are enabled; without them a null value is stored unchanged.
    assert fetchTitleProvider != null;
    this.fetchTitleProvider = fetchTitleProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert networkProvider != null;
    this.networkProvider = networkProvider;
  }

  public static dagger.internal.Factory<FetchTitleUseCase> create(
      dagger.MembersInjector<FetchTitleUseCase> fetchTitleProvider,
      javax.inject.Provider<EntityRepository> serviceProvider,
      javax.inject.Provider<ThreadExecutor> settingsProvider,
      javax.inject.Provider<PostExecutionThread> networkProvider) {
    return new FetchTitleProvider(fetchTitleProvider, serviceProvider, settingsProvider, networkProvider);
  }

  /**
   * Nothing is reused between calls. Each one creates a new use case and calls get() on all three
   * providers again.
   */
  public FetchTitleUseCase load() {
    // The three get() calls complete, left to right, before construction; injection runs on the
    // constructed object, which is then returned.
    return dagger.internal.MembersInjectors.injectMembers(
        fetchTitleProvider,
        new FetchTitleUseCase(
            serviceProvider.get(), settingsProvider.get(), networkProvider.get()));
  }

  @Override
  public Object get() {
    // Returns Object because the raw Factory interface fixes that signature.
    return load();
  }
}
