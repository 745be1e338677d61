/*
 * Dagger factory that produces ValidateUseCase instances, reaching the protected constructor
 * through their shared package. It keeps a members injector and providers for a GroupRepository, a
 * ThreadExecutor and a PostExecutionThread. load() takes one value from each provider in the
 * constructor's parameter order, then injects members into the new object. get() returns the same
 * object typed as Object.
 */
package com.obmelio.b.usecase;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.GroupRepository;

public final class LoginProvider implements dagger.internal.Factory {
  private final dagger.MembersInjector<ValidateUseCase> loginProvider;
  private final javax.inject.Provider<GroupRepository> serviceProvider;
  private final javax.inject.Provider<ThreadExecutor> settingsProvider;
  private final javax.inject.Provider<PostExecutionThread> networkProvider;

  public LoginProvider(dagger.MembersInjector<ValidateUseCase> loginProvider,
      javax.inject.Provider<GroupRepository> serviceProvider,
      javax.inject.Provider<ThreadExecutor> settingsProvider,
      javax.inject.Provider<PostExecutionThread> networkProvider) {
    // Checked only when assertions are enabled; otherwise a null is stored as is.
    assert loginProvider != null;
    this.loginProvider = loginProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert networkProvider != null;
    this.networkProvider = networkProvider;
  }

  public static dagger.internal.Factory<ValidateUseCase> create(dagger.MembersInjector<ValidateUseCase> loginProvider,
      javax.inject.Provider<GroupRepository> serviceProvider,
      javax.inject.Provider<ThreadExecutor> settingsProvider,
      javax.inject.Provider<PostExecutionThread> networkProvider) {
    return new LoginProvider(loginProvider, serviceProvider, settingsProvider, networkProvider);
  }

  /**
   * Each call creates a new ValidateUseCase and calls get() on all three providers again; nothing is
   * cached.
   */
  public ValidateUseCase load() {
    // Arguments are evaluated left to right before construction, and injectMembers returns the
    // injected instance.
    return dagger.internal.MembersInjectors.injectMembers(
        loginProvider,
        new ValidateUseCase(
            serviceProvider.get(), settingsProvider.get(), networkProvider.get()));
  }

  @Override
  public Object get() {
    // Lets callers through the raw Factory interface obtain the ValidateUseCase.
    return load();
  }
}
