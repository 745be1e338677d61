package com.obmelio.b.usecase;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.EntityRepository;

/**
 * Supplies a new FetchNameUseCase on each get(), built from an EntityRepository, ThreadExecutor
 * and PostExecutionThread provider.
 */
public final class FetchNameProvider implements b.a.b_2 {
  private final b.a_2<FetchNameUseCase> fetchNameProvider;
  private final javax.a.a_2<EntityRepository> serviceProvider;
  private final javax.a.a_2<ThreadExecutor> settingsProvider;
  private final javax.a.a_2<PostExecutionThread> networkProvider;

  public FetchNameProvider(b.a_2<FetchNameUseCase> fetchNameProvider,
      javax.a.a_2<EntityRepository> serviceProvider,
      javax.a.a_2<ThreadExecutor> settingsProvider,
      javax.a.a_2<PostExecutionThread> networkProvider) {
    // Checked only when assertions are enabled; without them a null argument is stored silently.
    assert fetchNameProvider != null;
    this.fetchNameProvider = fetchNameProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert networkProvider != null;
    this.networkProvider = networkProvider;
  }

  public static b.a.b_2<FetchNameUseCase> create(
      b.a_2<FetchNameUseCase> fetchNameProvider,
      javax.a.a_2<EntityRepository> serviceProvider,
      javax.a.a_2<ThreadExecutor> settingsProvider,
      javax.a.a_2<PostExecutionThread> networkProvider) {
    return new FetchNameProvider(fetchNameProvider, serviceProvider, settingsProvider, networkProvider);
  }

  /**
   * Nothing is reused between calls. Each one creates a new use case and calls c() on all three
   * providers again.
   */
  public FetchNameUseCase get() {
    return b.a.c_2.a(
        fetchNameProvider,
        new FetchNameUseCase(
            serviceProvider.c(), settingsProvider.c(), networkProvider.c()));
  }

  @Override
  public Object c() {
    return get();
  }
}
