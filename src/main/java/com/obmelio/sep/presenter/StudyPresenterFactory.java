/*
 * Dagger factory for StudyPresenter: it holds providers for the card saver, the due, new and
 * learning loaders and the card mapper. get pulls one value from each provider and builds a new
 * presenter, and create is a static shortcut to the constructor.
 */
package com.obmelio.sep.presenter;

import com.obmelio.b.usecase.CheckAccessUseCase;
import com.obmelio.b.usecase.GetCategoriesUseCase;
import com.obmelio.b.usecase.GetPagesUseCase;
import com.obmelio.b.usecase.GroupListLoader;
import com.obmelio.sep.mapper.ListingMapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class StudyPresenterFactory implements Factory<StudyPresenter> {
  private final Provider<CheckAccessUseCase> cardSaverProvider;
  private final Provider<GroupListLoader> dueLoaderProvider;
  private final Provider<GetCategoriesUseCase> newLoaderProvider;
  private final Provider<GetPagesUseCase> learningLoaderProvider;
  private final Provider<ListingMapper> cardMapperProvider;

  public StudyPresenterFactory(
      Provider<CheckAccessUseCase> cardSaverProvider,
      Provider<GroupListLoader> dueLoaderProvider,
      Provider<GetCategoriesUseCase> newLoaderProvider,
      Provider<GetPagesUseCase> learningLoaderProvider,
      Provider<ListingMapper> cardMapperProvider) {
    // These asserts check only when the JVM runs with assertions enabled; otherwise a null
    // provider fails later, in get.
    assert cardSaverProvider != null;
    this.cardSaverProvider = cardSaverProvider;
    assert dueLoaderProvider != null;
    this.dueLoaderProvider = dueLoaderProvider;
    assert newLoaderProvider != null;
    this.newLoaderProvider = newLoaderProvider;
    assert learningLoaderProvider != null;
    this.learningLoaderProvider = learningLoaderProvider;
    assert cardMapperProvider != null;
    this.cardMapperProvider = cardMapperProvider;
  }

  @Override
  public StudyPresenter get() {
    // The order is saver, due, new, learning, mapper, matching the presenter's constructor; each
    // loader has its own type, so a swap would not compile.
    return new StudyPresenter(
        cardSaverProvider.get(),
        dueLoaderProvider.get(),
        newLoaderProvider.get(),
        learningLoaderProvider.get(),
        cardMapperProvider.get());
  }

  /**
   * Static shortcut that only calls the constructor.
   */
  public static Factory<StudyPresenter> create(
      Provider<CheckAccessUseCase> cardSaverProvider,
      Provider<GroupListLoader> dueLoaderProvider,
      Provider<GetCategoriesUseCase> newLoaderProvider,
      Provider<GetPagesUseCase> learningLoaderProvider,
      Provider<ListingMapper> cardMapperProvider) {
    return new StudyPresenterFactory(
        cardSaverProvider,
        dueLoaderProvider,
        newLoaderProvider,
        learningLoaderProvider,
        cardMapperProvider);
  }
}
