/*
 * Dagger factory for ListItemsUseCase, assembled from a CategoryListSource, a ThreadExecutor and a
 * PostExecutionThread provider. Each load() draws one value from every provider in the
 * constructor's parameter order, builds the use case, and applies the members injector before
 * returning it. get() gives callers that use the raw Factory interface the same result as Object.
 * create() is a static alias for the constructor.
 */
package com.obmelio.b.usecase;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.CategoryListSource;

public final class ListItemsProvider implements dagger.internal.Factory {
  private final dagger.MembersInjector<ListItemsUseCase> listItemsProvider;
  private final javax.inject.Provider<CategoryListSource> serviceProvider;
  private final javax.inject.Provider<ThreadExecutor> settingsProvider;
  private final javax.inject.Provider<PostExecutionThread> networkProvider;

  public ListItemsProvider(dagger.MembersInjector<ListItemsUseCase> listItemsProvider,
      javax.inject.Provider<CategoryListSource> serviceProvider,
      javax.inject.Provider<ThreadExecutor> settingsProvider,
      javax.inject.Provider<PostExecutionThread> networkProvider) {
    // Enforced only when assertions are enabled at runtime.
    assert listItemsProvider != null;
    this.listItemsProvider = listItemsProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert networkProvider != null;
    this.networkProvider = networkProvider;
  }

  public static dagger.internal.Factory<ListItemsUseCase> create(
      dagger.MembersInjector<ListItemsUseCase> listItemsProvider,
      javax.inject.Provider<CategoryListSource> serviceProvider,
      javax.inject.Provider<ThreadExecutor> settingsProvider,
      javax.inject.Provider<PostExecutionThread> networkProvider) {
    return new ListItemsProvider(listItemsProvider, serviceProvider, settingsProvider, networkProvider);
  }

  /**
   * Nothing is reused between calls. Each one creates a new use case and calls get() on all three
   * providers again.
   */
  public ListItemsUseCase load() {
    // injectMembers returns the instance it was given after the injector has acted on it.
    return dagger.internal.MembersInjectors.injectMembers(
        listItemsProvider,
        new ListItemsUseCase(
            serviceProvider.get(), settingsProvider.get(), networkProvider.get()));
  }

  @Override
  public Object get() {
    // Always yields a ListItemsUseCase, although the declared type is Object.
    return load();
  }
}
