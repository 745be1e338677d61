/*
 * Dagger factory for ListUsersUseCase. It holds a members injector plus providers for a
 * GroupRepository, a ThreadExecutor and a PostExecutionThread. load() reads each provider once in
 * the constructor's parameter order, constructs the use case, runs injection on it, and returns
 * it. get() delegates to load(), and create() merely invokes the constructor.
 */
package com.obmelio.b.usecase;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.GroupRepository;

public final class ListUsersProvider implements dagger.internal.Factory {
  private final dagger.MembersInjector<ListUsersUseCase> listUsersProvider;
  private final javax.inject.Provider<GroupRepository> serviceProvider;
  private final javax.inject.Provider<ThreadExecutor> settingsProvider;
  private final javax.inject.Provider<PostExecutionThread> networkProvider;

  public ListUsersProvider(dagger.MembersInjector<ListUsersUseCase> listUsersProvider,
      javax.inject.Provider<GroupRepository> serviceProvider,
      javax.inject.Provider<ThreadExecutor> settingsProvider,
      javax.inject.Provider<PostExecutionThread> networkProvider) {
    // These checks apply only with assertions enabled; otherwise null arguments go straight into
    // the fields.
    assert listUsersProvider != null;
    this.listUsersProvider = listUsersProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert networkProvider != null;
    this.networkProvider = networkProvider;
  }

  public static dagger.internal.Factory<ListUsersUseCase> create(dagger.MembersInjector<ListUsersUseCase> listUsersProvider,
      javax.inject.Provider<GroupRepository> serviceProvider,
      javax.inject.Provider<ThreadExecutor> settingsProvider,
      javax.inject.Provider<PostExecutionThread> networkProvider) {
    return new ListUsersProvider(listUsersProvider, serviceProvider, settingsProvider, networkProvider);
  }

  /**
   * Nothing is reused between calls. Each one creates a new use case and calls get() on all three
   * providers again.
   */
  public ListUsersUseCase load() {
    // Construction happens before injection, and the injected instance itself is returned.
    return dagger.internal.MembersInjectors.injectMembers(
        listUsersProvider,
        new ListUsersUseCase(
            serviceProvider.get(), settingsProvider.get(), networkProvider.get()));
  }

  @Override
  public Object get() {
    // Object return type comes from implementing the raw Factory interface.
    return load();
  }
}
