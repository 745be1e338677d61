/*
 * Dagger factory whose product is an EpisodeListingUseCase. It holds a members injector and
 * providers for a SyncSource, a ThreadExecutor and a PostExecutionThread. load() reads each
 * provider in the constructor's parameter order, constructs the use case, and injects it before
 * returning. get() delegates to load(), and create() only calls the constructor.
 */
package com.obmelio.b.usecase;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.SyncSource;

/**
 * Supplies a new EpisodeListingUseCase on each get(), built from a SyncSource, ThreadExecutor and
 * PostExecutionThread provider.
 */
public final class SimpleListingProvider implements dagger.internal.Factory {
  private final dagger.MembersInjector<EpisodeListingUseCase> simpleListingInjector;
  private final javax.inject.Provider<SyncSource> serviceProvider;
  private final javax.inject.Provider<ThreadExecutor> settingsProvider;
  private final javax.inject.Provider<PostExecutionThread> networkProvider;

  public SimpleListingProvider(dagger.MembersInjector<EpisodeListingUseCase> simpleListingInjector,
      javax.inject.Provider<SyncSource> serviceProvider,
      javax.inject.Provider<ThreadExecutor> settingsProvider,
      javax.inject.Provider<PostExecutionThread> networkProvider) {
    // Checked only when assertions are enabled; otherwise a null argument is stored silently.
    assert simpleListingInjector != null;
    this.simpleListingInjector = simpleListingInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert networkProvider != null;
    this.networkProvider = networkProvider;
  }

  public static dagger.internal.Factory<EpisodeListingUseCase> create(dagger.MembersInjector<EpisodeListingUseCase> simpleListingInjector,
      javax.inject.Provider<SyncSource> serviceProvider,
      javax.inject.Provider<ThreadExecutor> settingsProvider,
      javax.inject.Provider<PostExecutionThread> networkProvider) {
    return new SimpleListingProvider(simpleListingInjector, serviceProvider, settingsProvider, networkProvider);
  }

  /**
   * Nothing is cached, so each call constructs a fresh use case and draws new values from all
   * three providers.
   */
  public EpisodeListingUseCase load() {
    // injectMembers applies simpleListingInjector and returns the same instance it received.
    return dagger.internal.MembersInjectors.injectMembers(
        simpleListingInjector,
        new EpisodeListingUseCase(serviceProvider.get(), settingsProvider.get(), networkProvider.get()));
  }

  @Override
  public Object get() {
    return load();
  }
}
