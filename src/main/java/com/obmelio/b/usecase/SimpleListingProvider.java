package com.obmelio.b.usecase;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.SyncSource;

/**
 * Supplies a new SimpleListingUseCase on each get(), built from a SyncSource, ThreadExecutor and
 * PostExecutionThread provider.
 */
public final class SimpleListingProvider implements b.a.b_2 {
  private final b.a_2<SimpleListingUseCase> simpleListingInjector;
  private final javax.a.a_2<SyncSource> serviceProvider;
  private final javax.a.a_2<ThreadExecutor> settingsProvider;
  private final javax.a.a_2<PostExecutionThread> networkProvider;

  public SimpleListingProvider(b.a_2<SimpleListingUseCase> simpleListingInjector,
      javax.a.a_2<SyncSource> serviceProvider,
      javax.a.a_2<ThreadExecutor> settingsProvider,
      javax.a.a_2<PostExecutionThread> networkProvider) {
    // Checked only when assertions are enabled; without them a null argument is kept without
    // error.
    assert simpleListingInjector != null;
    this.simpleListingInjector = simpleListingInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert networkProvider != null;
    this.networkProvider = networkProvider;
  }

  public static b.a.b_2<SimpleListingUseCase> create(b.a_2<SimpleListingUseCase> simpleListingInjector,
      javax.a.a_2<SyncSource> serviceProvider,
      javax.a.a_2<ThreadExecutor> settingsProvider,
      javax.a.a_2<PostExecutionThread> networkProvider) {
    return new SimpleListingProvider(simpleListingInjector, serviceProvider, settingsProvider, networkProvider);
  }

  /**
   * Each call builds a new instance and reads all three providers again. Package access to the
   * protected constructor is what allows this.
   */
  public SimpleListingUseCase get() {
    return b.a.c_2.a(
        simpleListingInjector,
        new SimpleListingUseCase(serviceProvider.c(), settingsProvider.c(), networkProvider.c()));
  }

  @Override
  public Object c() {
    return get();
  }
}
