package com.obmelio.sep;

import com.obmelio.domain.usecase.CacheListingUseCase;
import com.obmelio.b.usecase.GetPageUseCase;
import com.obmelio.domain.usecase.LocalListingUseCase;
import com.obmelio.b.usecase.ProgramListingUseCase;
import com.obmelio.sep.mapper.ContentMapper;
import com.obmelio.sep.mapper.HeaderMapper;

/**
 * This class is used by the dagger to instantiate the {@link ItemInteractor}
 * from its providers
*/
public final class ItemInteractorFactory implements b.a.b_2 {
  /**
   * There is one provider per ItemInteractor constructor argument, kept in the same order.
   */
  private final javax.a.a_2<HeaderMapper> mapperProvider;
  private final javax.a.a_2<ContentMapper> converterProvider;
  private final javax.a.a_2<ProgramListingUseCase> webSaverProvider;
  private final javax.a.a_2<LocalListingUseCase> localSaverProvider;
  private final javax.a.a_2<CacheListingUseCase> cacheSaverProvider;
  private final javax.a.a_2<GetPageUseCase> useCaseProvider;

  public ItemInteractorFactory(
      javax.a.a_2<HeaderMapper> mapperProvider,
      javax.a.a_2<ContentMapper> converterProvider,
      javax.a.a_2<ProgramListingUseCase> webSaverProvider,
      javax.a.a_2<LocalListingUseCase> localSaverProvider,
      javax.a.a_2<CacheListingUseCase> cacheSaverProvider,
      javax.a.a_2<GetPageUseCase> useCaseProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored and
    // fails later, in newInstance.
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
   * Returns the same object the constructor would, typed as b.a.b_2.
   */
  public static b.a.b_2<ItemInteractor> create(
      javax.a.a_2<HeaderMapper> mapperProvider,
      javax.a.a_2<ContentMapper> converterProvider,
      javax.a.a_2<ProgramListingUseCase> webSaverProvider,
      javax.a.a_2<LocalListingUseCase> localSaverProvider,
      javax.a.a_2<CacheListingUseCase> cacheSaverProvider,
      javax.a.a_2<GetPageUseCase> useCaseProvider) {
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
    // Calls c() on every provider on each call, so whether dependencies are shared depends on the
    // providers. The argument order must match ItemInteractor's constructor.
    return new ItemInteractor(
        mapperProvider.c(),
        converterProvider.c(),
        webSaverProvider.c(),
        localSaverProvider.c(),
        cacheSaverProvider.c(),
        useCaseProvider.c());
  }

  /**
   * Returns a new ItemInteractor on every call.
   */
  @Override
  public Object c() {
    return newInstance();
  }
}
