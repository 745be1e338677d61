package com.obmelio.b.usecase;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.SyncSource;

/**
 * Builds a fresh ProgramListingUseCase from a SyncSource, ThreadExecutor and PostExecutionThread
 * provider, then passes it with the injector to b.a.c_2.a.
 */
public final class ProgramListingProvider implements b.a.b_2 {
  private final b.a_2<ProgramListingUseCase> programListingInjector;
  private final javax.a.a_2<SyncSource> serviceProvider;
  private final javax.a.a_2<ThreadExecutor> settingsProvider;
  private final javax.a.a_2<PostExecutionThread> networkProvider;

  public ProgramListingProvider(b.a_2<ProgramListingUseCase> programListingInjector,
      javax.a.a_2<SyncSource> serviceProvider,
      javax.a.a_2<ThreadExecutor> settingsProvider,
      javax.a.a_2<PostExecutionThread> networkProvider) {
    // These asserts run only when assertions are enabled; otherwise a null argument is stored
    // without any error.
    assert programListingInjector != null;
    this.programListingInjector = programListingInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert networkProvider != null;
    this.networkProvider = networkProvider;
  }

  public static b.a.b_2<ProgramListingUseCase> create(
      b.a_2<ProgramListingUseCase> programListingInjector,
      javax.a.a_2<SyncSource> serviceProvider,
      javax.a.a_2<ThreadExecutor> settingsProvider,
      javax.a.a_2<PostExecutionThread> networkProvider) {
    return new ProgramListingProvider(programListingInjector, serviceProvider, settingsProvider, networkProvider);
  }

  /**
   * Nothing is cached here. Every call creates a new use case and calls c() on all three providers
   * again.
   */
  public ProgramListingUseCase get() {
    return b.a.c_2.a(
        programListingInjector,
        new ProgramListingUseCase(
            serviceProvider.c(), settingsProvider.c(), networkProvider.c()));
  }

  @Override
  public Object c() {
    return get();
  }
}
