package com.obmelio.b.usecase;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.CategoryListSource;

/**
 * Supplies a new ListItemsUseCase on each get(), built from a CategoryListSource, ThreadExecutor
 * and PostExecutionThread provider.
 */
public final class ListItemsProvider implements b.a.b_2 {
  private final b.a_2<ListItemsUseCase> listItemsProvider;
  private final javax.a.a_2<CategoryListSource> serviceProvider;
  private final javax.a.a_2<ThreadExecutor> settingsProvider;
  private final javax.a.a_2<PostExecutionThread> networkProvider;

  public ListItemsProvider(b.a_2<ListItemsUseCase> listItemsProvider,
      javax.a.a_2<CategoryListSource> serviceProvider,
      javax.a.a_2<ThreadExecutor> settingsProvider,
      javax.a.a_2<PostExecutionThread> networkProvider) {
    // Checked only when assertions are enabled; without them a null argument is stored silently.
    assert listItemsProvider != null;
    this.listItemsProvider = listItemsProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert networkProvider != null;
    this.networkProvider = networkProvider;
  }

  public static b.a.b_2<ListItemsUseCase> create(
      b.a_2<ListItemsUseCase> listItemsProvider,
      javax.a.a_2<CategoryListSource> serviceProvider,
      javax.a.a_2<ThreadExecutor> settingsProvider,
      javax.a.a_2<PostExecutionThread> networkProvider) {
    return new ListItemsProvider(listItemsProvider, serviceProvider, settingsProvider, networkProvider);
  }

  /**
   * Nothing is reused between calls. Each one creates a new use case and calls c() on all three
   * providers again.
   */
  public ListItemsUseCase get() {
    return b.a.c_2.a(
        listItemsProvider,
        new ListItemsUseCase(
            serviceProvider.c(), settingsProvider.c(), networkProvider.c()));
  }

  @Override
  public Object c() {
    return get();
  }
}
