/*
 * Dagger factory for FetchProfileUseCase, built from an EntityRepositoryLookup, a ThreadExecutor
 * and a PostExecutionThread provider. Each load() asks the three providers for values in the same
 * order as the use case constructor's parameters, creates the use case, and passes it through the
 * members injector before returning it. get() exposes that result as Object. create() only
 * forwards its arguments to the constructor.
 */
package com.obmelio.b.usecase;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.EntityRepositoryLookup;

public final class FetchProfileProvider implements dagger.internal.Factory {
  private final dagger.MembersInjector<FetchProfileUseCase> fetchProfileProvider;
  private final javax.inject.Provider<EntityRepositoryLookup> serviceProvider;
  private final javax.inject.Provider<ThreadExecutor> settingsProvider;
  private final javax.inject.Provider<PostExecutionThread> networkProvider;

  public FetchProfileProvider(dagger.MembersInjector<FetchProfileUseCase> fetchProfileProvider,
      javax.inject.Provider<EntityRepositoryLookup> serviceProvider,
      javax.inject.Provider<ThreadExecutor> settingsProvider,
      javax.inject.Provider<PostExecutionThread> networkProvider) {
    // Evaluated only when the JVM runs with assertions enabled; otherwise nulls are accepted
    // silently.
    assert fetchProfileProvider != null;
    this.fetchProfileProvider = fetchProfileProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert networkProvider != null;
    this.networkProvider = networkProvider;
  }

  public static dagger.internal.Factory<FetchProfileUseCase> create(
      dagger.MembersInjector<FetchProfileUseCase> fetchProfileProvider,
      javax.inject.Provider<EntityRepositoryLookup> serviceProvider,
      javax.inject.Provider<ThreadExecutor> settingsProvider,
      javax.inject.Provider<PostExecutionThread> networkProvider) {
    return new FetchProfileProvider(fetchProfileProvider, serviceProvider, settingsProvider, networkProvider);
  }

  /**
   * Nothing is reused between calls. Each one creates a new use case and calls get() on all three
   * providers again.
   */
  public FetchProfileUseCase load() {
    // injectMembers hands back the very instance it injected, so the caller receives the newly
    // constructed object.
    return dagger.internal.MembersInjectors.injectMembers(
        fetchProfileProvider,
        new FetchProfileUseCase(
            serviceProvider.get(), settingsProvider.get(), networkProvider.get()));
  }

  @Override
  public Object get() {
    // Delegates to load(), so a call through the raw Factory interface and a direct call to load()
    // behave the same.
    return load();
  }
}
