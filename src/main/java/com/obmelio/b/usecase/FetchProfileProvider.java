package com.obmelio.b.usecase;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.EntityRepositoryLookup;

/**
 * Supplies a new FetchProfileUseCase on each get(), built from an EntityRepositoryLookup,
 * ThreadExecutor and PostExecutionThread provider.
 */
public final class FetchProfileProvider implements b.a.b_2 {
  private final b.a_2<FetchProfileUseCase> fetchProfileProvider;
  private final javax.a.a_2<EntityRepositoryLookup> serviceProvider;
  private final javax.a.a_2<ThreadExecutor> settingsProvider;
  private final javax.a.a_2<PostExecutionThread> networkProvider;

  public FetchProfileProvider(b.a_2<FetchProfileUseCase> fetchProfileProvider,
      javax.a.a_2<EntityRepositoryLookup> serviceProvider,
      javax.a.a_2<ThreadExecutor> settingsProvider,
      javax.a.a_2<PostExecutionThread> networkProvider) {
    // Checked only when assertions are enabled; without them a null argument is stored silently,
    // with no error at construction.
    assert fetchProfileProvider != null;
    this.fetchProfileProvider = fetchProfileProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert networkProvider != null;
    this.networkProvider = networkProvider;
  }

  public static b.a.b_2<FetchProfileUseCase> create(
      b.a_2<FetchProfileUseCase> fetchProfileProvider,
      javax.a.a_2<EntityRepositoryLookup> serviceProvider,
      javax.a.a_2<ThreadExecutor> settingsProvider,
      javax.a.a_2<PostExecutionThread> networkProvider) {
    return new FetchProfileProvider(fetchProfileProvider, serviceProvider, settingsProvider, networkProvider);
  }

  /**
   * Nothing is reused between calls. Each one creates a new use case and calls c() on all three
   * providers again.
   */
  public FetchProfileUseCase get() {
    return b.a.c_2.a(
        fetchProfileProvider,
        new FetchProfileUseCase(
            serviceProvider.c(), settingsProvider.c(), networkProvider.c()));
  }

  @Override
  public Object c() {
    return get();
  }
}
