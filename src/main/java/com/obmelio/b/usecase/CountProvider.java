package com.obmelio.b.usecase;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.GroupRepository;

/**
 * Supplies a new CountUseCase on each get(), built from a GroupRepository, ThreadExecutor and
 * PostExecutionThread provider.
 */
public final class CountProvider implements b.a.b_2 {
  private final b.a_2<CountUseCase> countProvider;
  private final javax.a.a_2<GroupRepository> serviceProvider;
  private final javax.a.a_2<ThreadExecutor> settingsProvider;
  private final javax.a.a_2<PostExecutionThread> networkProvider;

  public CountProvider(b.a_2<CountUseCase> countProvider,
      javax.a.a_2<GroupRepository> serviceProvider,
      javax.a.a_2<ThreadExecutor> settingsProvider,
      javax.a.a_2<PostExecutionThread> networkProvider) {
    // Checked only when assertions are enabled; without them a null argument is stored silently.
    assert countProvider != null;
    this.countProvider = countProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert networkProvider != null;
    this.networkProvider = networkProvider;
  }

  public static b.a.b_2<CountUseCase> create(b.a_2<CountUseCase> countProvider,
      javax.a.a_2<GroupRepository> serviceProvider,
      javax.a.a_2<ThreadExecutor> settingsProvider,
      javax.a.a_2<PostExecutionThread> networkProvider) {
    return new CountProvider(countProvider, serviceProvider, settingsProvider, networkProvider);
  }

  /**
   * Each call creates a new use case and calls c() on all three providers again.
   */
  public CountUseCase get() {
    return b.a.c_2.a(
        countProvider,
        new CountUseCase(
            serviceProvider.c(), settingsProvider.c(), networkProvider.c()));
  }

  @Override
  public Object c() {
    return get();
  }
}
