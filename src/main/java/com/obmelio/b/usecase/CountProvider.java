/*
 * Dagger factory for CountUseCase. It keeps a members injector plus providers for the
 * GroupRepository, ThreadExecutor and PostExecutionThread. load() pulls one value from each
 * provider, in the constructor's parameter order, builds the use case and runs injection on it
 * before returning it. get() is the untyped entry point and delegates to load(). create() does
 * nothing beyond calling the constructor.
 */
package com.obmelio.b.usecase;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.GroupRepository;

public final class CountProvider implements dagger.internal.Factory {
  private final dagger.MembersInjector<CountUseCase> countProvider;
  private final javax.inject.Provider<GroupRepository> serviceProvider;
  private final javax.inject.Provider<ThreadExecutor> settingsProvider;
  private final javax.inject.Provider<PostExecutionThread> networkProvider;

  public CountProvider(dagger.MembersInjector<CountUseCase> countProvider,
      javax.inject.Provider<GroupRepository> serviceProvider,
      javax.inject.Provider<ThreadExecutor> settingsProvider,
      javax.inject.Provider<PostExecutionThread> networkProvider) {
    // These null checks are active only when assertions are enabled at runtime.
    assert countProvider != null;
    this.countProvider = countProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert networkProvider != null;
    this.networkProvider = networkProvider;
  }

  public static dagger.internal.Factory<CountUseCase> create(dagger.MembersInjector<CountUseCase> countProvider,
      javax.inject.Provider<GroupRepository> serviceProvider,
      javax.inject.Provider<ThreadExecutor> settingsProvider,
      javax.inject.Provider<PostExecutionThread> networkProvider) {
    return new CountProvider(countProvider, serviceProvider, settingsProvider, networkProvider);
  }

  /**
   * Each call creates a new use case and calls get() on all three providers again.
   */
  public CountUseCase load() {
    // The injector acts on the new instance after its constructor finishes, and the same instance
    // is returned.
    return dagger.internal.MembersInjectors.injectMembers(
        countProvider,
        new CountUseCase(
            serviceProvider.get(), settingsProvider.get(), networkProvider.get()));
  }

  @Override
  public Object get() {
    // Returned as Object because the class implements the raw Factory interface.
    return load();
  }
}
