/*
 * Dagger factory for LoginUseCase, whose protected constructor is reachable because both classes
 * live in this package. It holds a members injector and providers for a GroupRepository, a
 * ThreadExecutor and a PostExecutionThread. load() reads them in the constructor's parameter
 * order, builds the use case, and applies injection before returning it. get() forwards to load().
 */
package com.obmelio.b.usecase;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.GroupRepository;

public final class LoginProvider2 implements dagger.internal.Factory {
  private final dagger.MembersInjector<LoginUseCase> loginProvider;
  private final javax.inject.Provider<GroupRepository> serviceProvider;
  private final javax.inject.Provider<ThreadExecutor> settingsProvider;
  private final javax.inject.Provider<PostExecutionThread> networkProvider;

  public LoginProvider2(dagger.MembersInjector<LoginUseCase> loginProvider,
      javax.inject.Provider<GroupRepository> serviceProvider,
      javax.inject.Provider<ThreadExecutor> settingsProvider,
      javax.inject.Provider<PostExecutionThread> networkProvider) {
    // Null checks that apply only when assertions are enabled.
    assert loginProvider != null;
    this.loginProvider = loginProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert networkProvider != null;
    this.networkProvider = networkProvider;
  }

  public static dagger.internal.Factory<LoginUseCase> create(dagger.MembersInjector<LoginUseCase> loginProvider,
      javax.inject.Provider<GroupRepository> serviceProvider,
      javax.inject.Provider<ThreadExecutor> settingsProvider,
      javax.inject.Provider<PostExecutionThread> networkProvider) {
    return new LoginProvider2(loginProvider, serviceProvider, settingsProvider, networkProvider);
  }

  /**
   * Each call creates a new LoginUseCase and calls get() on all three providers again; nothing is
   * cached.
   */
  public LoginUseCase load() {
    // The injector runs after construction, and that same instance is returned to the caller.
    return dagger.internal.MembersInjectors.injectMembers(
        loginProvider,
        new LoginUseCase(
            serviceProvider.get(), settingsProvider.get(), networkProvider.get()));
  }

  @Override
  public Object get() {
    // Typed as Object because the class implements the raw Factory interface.
    return load();
  }
}
