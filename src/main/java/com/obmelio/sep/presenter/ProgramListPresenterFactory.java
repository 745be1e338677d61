/*
 * Dependency-injection factory for ProgramListPresenter. It holds one provider per constructor
 * argument and builds a new presenter on each provide or get call. create is the static entry
 * point that wraps the four providers in a new factory.
 */
package com.obmelio.sep.presenter;

import com.obmelio.b.usecase.GetItemsUseCase;
import com.obmelio.b.usecase.ListItemsUseCase;
import com.obmelio.sep.mapper.ItemMapper;
import com.obmelio.sep.mapper.MediaMapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProgramListPresenterFactory implements Factory {
  private final Provider<GetItemsUseCase> programLoaderProvider;
  private final Provider<ListItemsUseCase> lessonLoaderProvider;
  private final Provider<MediaMapper> programMapperProvider;
  private final Provider<ItemMapper> lessonMapperProvider;

  public ProgramListPresenterFactory(
      Provider<GetItemsUseCase> programLoaderProvider,
      Provider<ListItemsUseCase> lessonLoaderProvider,
      Provider<MediaMapper> programMapperProvider,
      Provider<ItemMapper> lessonMapperProvider) {  
    // These null checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, in provide.
    assert programLoaderProvider != null;
    this.programLoaderProvider = programLoaderProvider;  
    assert lessonLoaderProvider != null;
    this.lessonLoaderProvider = lessonLoaderProvider;  
    assert programMapperProvider != null;
    this.programMapperProvider = programMapperProvider;  
    assert lessonMapperProvider != null;
    this.lessonMapperProvider = lessonMapperProvider;
  }

  public ProgramListPresenter provide() {  
    // Each provider is asked for its value on every call, in constructor order: program loader,
    // lesson loader, program mapper, lesson mapper. Whether those values are shared between
    // presenters is decided by the providers.
    return new ProgramListPresenter(
        programLoaderProvider.get(), lessonLoaderProvider.get(), programMapperProvider.get(), lessonMapperProvider.get());
  }

  @Override
  public Object get() {
    return provide();
  }

  public static Factory<ProgramListPresenter> create(
      Provider<GetItemsUseCase> programLoaderProvider,
      Provider<ListItemsUseCase> lessonLoaderProvider,
      Provider<MediaMapper> programMapperProvider,
      Provider<ItemMapper> lessonMapperProvider) {  
    return new ProgramListPresenterFactory(programLoaderProvider, lessonLoaderProvider, programMapperProvider, lessonMapperProvider);
  }
}
