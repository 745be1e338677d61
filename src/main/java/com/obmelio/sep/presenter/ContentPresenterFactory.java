/*
 * Dagger factory that builds a ContentPresenter from four providers: the content mapper and the
 * local, remote and sorted page use cases. The constructor stores the providers, get builds a
 * presenter from them, and create is a static shortcut to the constructor.
 */
package com.obmelio.sep.presenter;

import com.obmelio.b.usecase.ClearCacheUseCase;
import com.obmelio.b.usecase.SavePageUseCase;
import com.obmelio.b.usecase.UpdatePageUseCase;
import com.obmelio.sep.mapper.ContentMapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContentPresenterFactory implements Factory<ContentPresenter> {
  private final Provider<ContentMapper> mapperProvider;
  private final Provider<SavePageUseCase> localLoaderProvider;
  private final Provider<UpdatePageUseCase> remoteLoaderProvider;
  private final Provider<ClearCacheUseCase> sortedLoaderProvider;

  public ContentPresenterFactory(Provider<ContentMapper> mapperProvider,
      Provider<SavePageUseCase> localLoaderProvider,
      Provider<UpdatePageUseCase> remoteLoaderProvider,
      Provider<ClearCacheUseCase> sortedLoaderProvider) {
    // These asserts check only when the JVM runs with assertions enabled; otherwise a null
    // provider fails later, in get.
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
    assert localLoaderProvider != null;
    this.localLoaderProvider = localLoaderProvider;
    assert remoteLoaderProvider != null;
    this.remoteLoaderProvider = remoteLoaderProvider;
    assert sortedLoaderProvider != null;
    this.sortedLoaderProvider = sortedLoaderProvider;
  }

  @Override
  public ContentPresenter get() {
    // Every call asks each provider again and returns a new presenter; nothing is cached here.
    return new ContentPresenter(
        mapperProvider.get(),
        localLoaderProvider.get(),
        remoteLoaderProvider.get(),
        sortedLoaderProvider.get());
  }

  public static Factory<ContentPresenter> create(
      Provider<ContentMapper> mapperProvider,
      Provider<SavePageUseCase> localLoaderProvider,
      Provider<UpdatePageUseCase> remoteLoaderProvider,
      Provider<ClearCacheUseCase> sortedLoaderProvider) {
    return new ContentPresenterFactory(
        mapperProvider, localLoaderProvider, remoteLoaderProvider, sortedLoaderProvider);
  }
}
