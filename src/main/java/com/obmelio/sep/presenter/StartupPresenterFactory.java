/*
 * Dagger factory for StartupPresenter, holding providers for the login, settings and config use
 * cases and the mapper for login results; get builds a new presenter from them on each call.
 */
package com.obmelio.sep.presenter;

import com.obmelio.b.usecase.IsEnabledUseCase;
import com.obmelio.b.usecase.IsReadyUseCase;
import com.obmelio.b.usecase.SetEnabledUseCase;
import com.obmelio.sep.mapper.ArticleMapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class StartupPresenterFactory implements Factory<StartupPresenter> {
  private final Provider<SetEnabledUseCase> loginServiceProvider;
  private final Provider<IsEnabledUseCase> settingsServiceProvider;
  private final Provider<IsReadyUseCase> configServiceProvider;
  private final Provider<ArticleMapper> mapperProvider;

  public StartupPresenterFactory(
      Provider<SetEnabledUseCase> loginServiceProvider,
      Provider<IsEnabledUseCase> settingsServiceProvider,
      Provider<IsReadyUseCase> configServiceProvider,
      Provider<ArticleMapper> mapperProvider) {
    // These asserts run only with assertions enabled; otherwise a null provider fails later, in
    // get.
    assert loginServiceProvider != null;
    this.loginServiceProvider = loginServiceProvider;
    assert settingsServiceProvider != null;
    this.settingsServiceProvider = settingsServiceProvider;
    assert configServiceProvider != null;
    this.configServiceProvider = configServiceProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public StartupPresenter get() {
    // Provider order must match the presenter's constructor: login, settings, config, then mapper.
    return new StartupPresenter(
        loginServiceProvider.get(),
        settingsServiceProvider.get(),
        configServiceProvider.get(),
        mapperProvider.get());
  }

  /**
   * Static shortcut to the constructor.
   */
  public static Factory<StartupPresenter> create(
      Provider<SetEnabledUseCase> loginServiceProvider,
      Provider<IsEnabledUseCase> settingsServiceProvider,
      Provider<IsReadyUseCase> configServiceProvider,
      Provider<ArticleMapper> mapperProvider) {
    return new StartupPresenterFactory(
        loginServiceProvider, settingsServiceProvider, configServiceProvider, mapperProvider);
  }
}
