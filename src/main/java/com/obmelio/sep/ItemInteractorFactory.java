/*
 * Builds ItemInteractor instances for dagger from six providers, one per constructor argument. The
 * static create and the constructor both yield a factory. get and newInstance build a new
 * interactor on each call from whatever the providers return.
 */
package com.obmelio.sep;

import com.obmelio.b.usecase.FieldListingUseCase;
import com.obmelio.b.usecase.GetPageUseCase;
import com.obmelio.b.usecase.EpisodeListingUseCase;
import com.obmelio.b.usecase.ProgramListingUseCase;
import com.obmelio.sep.mapper.ContentMapper;
import com.obmelio.sep.mapper.HeaderMapper;

/**
 * This class is used by the dagger to instantiate the {@link ItemInteractor}
 * from its providers
*/
public final class ItemInteractorFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<HeaderMapper> mapperProvider;
  private final javax.inject.Provider<ContentMapper> converterProvider;
  /**
   * The web saver provider feeds the interactor's remote saves, the local saver its local saves,
   * and the cache saver its caching of loaded items.
   */
  private final javax.inject.Provider<ProgramListingUseCase> webSaverProvider;
  private final javax.inject.Provider<EpisodeListingUseCase> localSaverProvider;
  private final javax.inject.Provider<FieldListingUseCase> cacheSaverProvider;
  /**
   * Supplies the GetPageUseCase behind both loadItem and requestItem.
   */
  private final javax.inject.Provider<GetPageUseCase> useCaseProvider;

  public ItemInteractorFactory(
      javax.inject.Provider<HeaderMapper> mapperProvider,
      javax.inject.Provider<ContentMapper> converterProvider,
      javax.inject.Provider<ProgramListingUseCase> webSaverProvider,
      javax.inject.Provider<EpisodeListingUseCase> localSaverProvider,
      javax.inject.Provider<FieldListingUseCase> cacheSaverProvider,
      javax.inject.Provider<GetPageUseCase> useCaseProvider) {
    // assert runs only when assertions are enabled; otherwise a null provider is stored and fails
    // with NullPointerException at the first newInstance.
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
    assert converterProvider != null;
    this.converterProvider = converterProvider;
    assert webSaverProvider != null;
    this.webSaverProvider = webSaverProvider;
    assert localSaverProvider != null;
    this.localSaverProvider = localSaverProvider;
    assert cacheSaverProvider != null;
    this.cacheSaverProvider = cacheSaverProvider;
    assert useCaseProvider != null;
    this.useCaseProvider = useCaseProvider;
  }

  /**
   * Returns the same object the constructor would, typed as dagger.internal.Factory.
   */
  public static dagger.internal.Factory<ItemInteractor> create(
      javax.inject.Provider<HeaderMapper> mapperProvider,
      javax.inject.Provider<ContentMapper> converterProvider,
      javax.inject.Provider<ProgramListingUseCase> webSaverProvider,
      javax.inject.Provider<EpisodeListingUseCase> localSaverProvider,
      javax.inject.Provider<FieldListingUseCase> cacheSaverProvider,
      javax.inject.Provider<GetPageUseCase> useCaseProvider) {
    return new ItemInteractorFactory(
        mapperProvider,
            converterProvider,
            webSaverProvider,
            localSaverProvider,
            cacheSaverProvider,
            useCaseProvider);
  }

  /** Creates a new instance from the providers. */
  public ItemInteractor newInstance() {
    // Calls get() on every provider on each call, so whether dependencies are shared depends on the
    // providers. The argument order must match ItemInteractor's constructor.
    return new ItemInteractor(
        mapperProvider.get(),
        converterProvider.get(),
        webSaverProvider.get(),
        localSaverProvider.get(),
        cacheSaverProvider.get(),
        useCaseProvider.get());
  }

  @Override
  public Object get() {
    // The raw Factory type makes this return Object; the value is always a new ItemInteractor from
    // newInstance.
    return newInstance();
  }
}
