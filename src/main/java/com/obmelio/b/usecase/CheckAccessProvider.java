/*
 * Dagger factory for CheckAccessUseCase, whose protected constructor it can call because both
 * classes share this package. The GroupRepository, ThreadExecutor and PostExecutionThread
 * providers are kept as given. Each load() draws from them in the constructor's parameter order
 * and then applies the members injector. get() returns the same result typed as Object.
 */
package com.obmelio.b.usecase;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.GroupRepository;

public final class CheckAccessProvider implements dagger.internal.Factory {
  private final dagger.MembersInjector<CheckAccessUseCase> checkAccessProvider;
  private final javax.inject.Provider<GroupRepository> serviceProvider;
  private final javax.inject.Provider<ThreadExecutor> settingsProvider;
  private final javax.inject.Provider<PostExecutionThread> networkProvider;

  public CheckAccessProvider(dagger.MembersInjector<CheckAccessUseCase> checkAccessProvider,
      javax.inject.Provider<GroupRepository> serviceProvider,
      javax.inject.Provider<ThreadExecutor> settingsProvider,
      javax.inject.Provider<PostExecutionThread> networkProvider) {
    // Checked only when assertions are enabled; without them a null argument is kept as is.
    assert checkAccessProvider != null;
    this.checkAccessProvider = checkAccessProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert networkProvider != null;
    this.networkProvider = networkProvider;
  }

  public static dagger.internal.Factory<CheckAccessUseCase> create(
      dagger.MembersInjector<CheckAccessUseCase> checkAccessProvider,
      javax.inject.Provider<GroupRepository> serviceProvider,
      javax.inject.Provider<ThreadExecutor> settingsProvider,
      javax.inject.Provider<PostExecutionThread> networkProvider) {
    return new CheckAccessProvider(checkAccessProvider, serviceProvider, settingsProvider, networkProvider);
  }

  /**
   * Nothing is reused between calls. Each one creates a new use case and calls get() on all three
   * providers again.
   */
  public CheckAccessUseCase load() {
    // Java evaluates arguments left to right, so the three get() calls run in constructor order,
    // and all finish before injection starts.
    return dagger.internal.MembersInjectors.injectMembers(
        checkAccessProvider,
        new CheckAccessUseCase(
            serviceProvider.get(), settingsProvider.get(), networkProvider.get()));
  }

  @Override
  public Object get() {
    // Callers using the raw Factory interface receive the use case as a plain Object.
    return load();
  }
}
