package com.obmelio.b.usecase;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.GroupRepository;

/**
 * Supplies ValidateUseCase instances built from a GroupRepository, ThreadExecutor and
 * PostExecutionThread provider.
 */
public final class LoginProvider implements b.a.b_2 {
  private final b.a_2<ValidateUseCase> loginProvider;
  private final javax.a.a_2<GroupRepository> serviceProvider;
  private final javax.a.a_2<ThreadExecutor> settingsProvider;
  private final javax.a.a_2<PostExecutionThread> networkProvider;

  public LoginProvider(b.a_2<ValidateUseCase> loginProvider,
      javax.a.a_2<GroupRepository> serviceProvider,
      javax.a.a_2<ThreadExecutor> settingsProvider,
      javax.a.a_2<PostExecutionThread> networkProvider) {
    // Checked only when assertions are enabled; without them a null argument is stored silently.
    assert loginProvider != null;
    this.loginProvider = loginProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert networkProvider != null;
    this.networkProvider = networkProvider;
  }

  public static b.a.b_2<ValidateUseCase> create(b.a_2<ValidateUseCase> loginProvider,
      javax.a.a_2<GroupRepository> serviceProvider,
      javax.a.a_2<ThreadExecutor> settingsProvider,
      javax.a.a_2<PostExecutionThread> networkProvider) {
    return new LoginProvider(loginProvider, serviceProvider, settingsProvider, networkProvider);
  }

  /**
   * Each call creates a new ValidateUseCase and calls c() on all three providers again; nothing is
   * cached.
   */
  public ValidateUseCase get() {
    return b.a.c_2.a(
        loginProvider,
        new ValidateUseCase(
            serviceProvider.c(), settingsProvider.c(), networkProvider.c()));
  }

  @Override
  public Object c() {
    return get();
  }
}
