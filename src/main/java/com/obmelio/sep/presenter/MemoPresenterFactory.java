/*
 * Dagger factory for MemoPresenter: it keeps providers for the memo loader, memo saver and mapper,
 * and get builds a new presenter from their current values on each call.
 */
package com.obmelio.sep.presenter;

import com.obmelio.b.usecase.ListUsersUseCase;
import com.obmelio.b.usecase.LoginUseCase;
import com.obmelio.sep.mapper.ListingMapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MemoPresenterFactory implements Factory<MemoPresenter> {
  private final Provider<ListUsersUseCase> memoLoaderProvider;
  private final Provider<LoginUseCase> memoSaverProvider;
  private final Provider<ListingMapper> memoMapperProvider;

  public MemoPresenterFactory(
      Provider<ListUsersUseCase> memoLoaderProvider,
      Provider<LoginUseCase> memoSaverProvider,
      Provider<ListingMapper> memoMapperProvider) {
    // The asserts only run with assertions enabled; the provider order matches the presenter's
    // constructor.
    assert memoLoaderProvider != null;
    this.memoLoaderProvider = memoLoaderProvider;
    assert memoSaverProvider != null;
    this.memoSaverProvider = memoSaverProvider;
    assert memoMapperProvider != null;
    this.memoMapperProvider = memoMapperProvider;
  }

  @Override
  public MemoPresenter get() {
    return new MemoPresenter(
        memoLoaderProvider.get(), memoSaverProvider.get(), memoMapperProvider.get());
  }

  public static Factory<MemoPresenter> create(
      Provider<ListUsersUseCase> memoLoaderProvider,
      Provider<LoginUseCase> memoSaverProvider,
      Provider<ListingMapper> memoMapperProvider) {
    // Static shortcut to the constructor.
    return new MemoPresenterFactory(memoLoaderProvider, memoSaverProvider, memoMapperProvider);
  }
}
