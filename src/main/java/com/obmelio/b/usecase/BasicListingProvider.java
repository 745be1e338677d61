/*
 * Creates FieldListingUseCase instances for Dagger. load() reads one value from each of the three
 * providers and passes them to the use case constructor as repository, ThreadExecutor and
 * PostExecutionThread. It then runs the members injector on the new object and returns it. get()
 * forwards to load(), and create() only wraps the constructor, so the class holds no state beyond
 * its four final references.
 */
package com.obmelio.b.usecase;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.SyncSource;

/**
 * Supplies a new FieldListingUseCase on each get(), built from a SyncSource, ThreadExecutor and
 * PostExecutionThread provider.
 */
public final class BasicListingProvider implements dagger.internal.Factory {
  private final dagger.MembersInjector<FieldListingUseCase> basicListingInjector;
  private final javax.inject.Provider<SyncSource> serviceProvider;
  private final javax.inject.Provider<ThreadExecutor> settingsProvider;
  private final javax.inject.Provider<PostExecutionThread> networkProvider;

  public BasicListingProvider(dagger.MembersInjector<FieldListingUseCase> basicListingInjector,
      javax.inject.Provider<SyncSource> serviceProvider,
      javax.inject.Provider<ThreadExecutor> settingsProvider,
      javax.inject.Provider<PostExecutionThread> networkProvider) {
    // These asserts are checked only when the JVM runs with assertions enabled; otherwise a null
    // argument is stored without complaint.
    assert basicListingInjector != null;
    this.basicListingInjector = basicListingInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert networkProvider != null;
    this.networkProvider = networkProvider;
  }

  public static dagger.internal.Factory<FieldListingUseCase> create(dagger.MembersInjector<FieldListingUseCase> basicListingInjector,
      javax.inject.Provider<SyncSource> serviceProvider,
      javax.inject.Provider<ThreadExecutor> settingsProvider,
      javax.inject.Provider<PostExecutionThread> networkProvider) {
    return new BasicListingProvider(basicListingInjector, serviceProvider, settingsProvider, networkProvider);
  }

  public FieldListingUseCase load() {
    // injectMembers applies basicListingInjector to the freshly built use case and returns that
    // same instance, so field injection always follows construction.
    return dagger.internal.MembersInjectors.injectMembers(
        basicListingInjector,
        new FieldListingUseCase(serviceProvider.get(), settingsProvider.get(), networkProvider.get()));
  }

  @Override
  public Object get() {
    return load();
  }
}
