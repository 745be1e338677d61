package com.obmelio.b.usecase;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.GroupRepository;

/**
 * Supplies LoginUseCase instances built from a GroupRepository, ThreadExecutor and
 * PostExecutionThread provider.
 */
public final class LoginProvider2 implements b.a.b_2 {
  private final b.a_2<LoginUseCase> loginProvider;
  private final javax.a.a_2<GroupRepository> serviceProvider;
  private final javax.a.a_2<ThreadExecutor> settingsProvider;
  private final javax.a.a_2<PostExecutionThread> networkProvider;

  public LoginProvider2(b.a_2<LoginUseCase> loginProvider,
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

  public static b.a.b_2<LoginUseCase> create(b.a_2<LoginUseCase> loginProvider,
      javax.a.a_2<GroupRepository> serviceProvider,
      javax.a.a_2<ThreadExecutor> settingsProvider,
      javax.a.a_2<PostExecutionThread> networkProvider) {
    return new LoginProvider2(loginProvider, serviceProvider, settingsProvider, networkProvider);
  }

  /**
   * Each call creates a new LoginUseCase and calls c() on all three providers again; nothing is
   * cached.
   */
  public LoginUseCase get() {
    return b.a.c_2.a(
        loginProvider,
        new LoginUseCase(
            serviceProvider.c(), settingsProvider.c(), networkProvider.c()));
  }

  @Override
  public Object c() {
    return get();
  }
}
