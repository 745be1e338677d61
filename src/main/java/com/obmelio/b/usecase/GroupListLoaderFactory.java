/*
 * Builds GroupListLoader instances for Dagger. get() takes a repository, a ThreadExecutor and a
 * PostExecutionThread from three providers and constructs a new loader with them. It then runs the
 * members injector on that loader before returning it. create is only a static shortcut to the
 * constructor.
 */
package com.obmelio.b.usecase;

import com.obmelio.data2.GroupRepository;
import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class GroupListLoaderFactory implements Factory<GroupListLoader> {
  /**
   * Applies field and method injection to each loader after its constructor has run.
   */
  private final MembersInjector<GroupListLoader> instanceProvider;

  private final Provider<GroupRepository> repositoryProvider;

  private final Provider<ThreadExecutor> storeProvider;

  private final Provider<PostExecutionThread> sourceProvider;

  public GroupListLoaderFactory(
      MembersInjector<GroupListLoader> instanceProvider,
      Provider<GroupRepository> repositoryProvider,
      Provider<ThreadExecutor> storeProvider,
      Provider<PostExecutionThread> sourceProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored here and fails later, in get().
    assert instanceProvider != null;
    this.instanceProvider = instanceProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
  }

  public static Factory<GroupListLoader> create(
      MembersInjector<GroupListLoader> instanceProvider,
      Provider<GroupRepository> repositoryProvider,
      Provider<ThreadExecutor> storeProvider,
      Provider<PostExecutionThread> sourceProvider) {
    return new GroupListLoaderFactory(
        instanceProvider, repositoryProvider, storeProvider, sourceProvider);
  }

  @Override
  public GroupListLoader get() {
    // Each call builds a fresh loader from fresh provider values, and nothing is cached.
    return MembersInjectors.injectMembers(
        instanceProvider,
        new GroupListLoader(
            repositoryProvider.get(), storeProvider.get(), sourceProvider.get()));
  }
}
