/*
 * Dagger factory for ProgramListingUseCase. It keeps four final references: the members injector
 * and providers for a SyncSource, a ThreadExecutor and a PostExecutionThread. The constructor and
 * the static create() yield identical factories. Within load(), the three providers are read left
 * to right so their values line up with the use case constructor's parameters, and the injector
 * runs only after the object exists. get() is the entry point through the raw Factory interface
 * and returns whatever load() builds.
 */
package com.obmelio.b.usecase;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.SyncSource;

/**
 * Builds a fresh ProgramListingUseCase from a SyncSource, ThreadExecutor and PostExecutionThread
 * provider, then passes it with the injector to MembersInjectors.injectMembers.
 */
public final class ProgramListingProvider implements dagger.internal.Factory {
  private final dagger.MembersInjector<ProgramListingUseCase> programListingInjector;
  private final javax.inject.Provider<SyncSource> serviceProvider;
  private final javax.inject.Provider<ThreadExecutor> settingsProvider;
  private final javax.inject.Provider<PostExecutionThread> networkProvider;

  public ProgramListingProvider(dagger.MembersInjector<ProgramListingUseCase> programListingInjector,
      javax.inject.Provider<SyncSource> serviceProvider,
      javax.inject.Provider<ThreadExecutor> settingsProvider,
      javax.inject.Provider<PostExecutionThread> networkProvider) {
    // Enforced only when the JVM runs with assertions enabled; otherwise nulls are accepted and
    // kept.
    assert programListingInjector != null;
    this.programListingInjector = programListingInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert networkProvider != null;
    this.networkProvider = networkProvider;
  }

  public static dagger.internal.Factory<ProgramListingUseCase> create(
      dagger.MembersInjector<ProgramListingUseCase> programListingInjector,
      javax.inject.Provider<SyncSource> serviceProvider,
      javax.inject.Provider<ThreadExecutor> settingsProvider,
      javax.inject.Provider<PostExecutionThread> networkProvider) {
    return new ProgramListingProvider(programListingInjector, serviceProvider, settingsProvider, networkProvider);
  }

  /**
   * Nothing is cached here. Every call creates a new use case and calls get() on all three providers
   * again.
   */
  public ProgramListingUseCase load() {
    // injectMembers returns its second argument after the injector has acted on it, so the
    // returned object is the one built on this line.
    return dagger.internal.MembersInjectors.injectMembers(
        programListingInjector,
        new ProgramListingUseCase(
            serviceProvider.get(), settingsProvider.get(), networkProvider.get()));
  }

  @Override
  public Object get() {
    // The declared return is Object, but the object is always the ProgramListingUseCase from
    // load().
    return load();
  }
}
