package com.obmelio.b.usecase;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.EntityRepository;

/**
 * Builds SecondaryEntityLoader instances, although the class is named PagesFactory.
 */
public final class PagesFactory implements b.a.b_2<SecondaryEntityLoader> {

  private final b.a_2<SecondaryEntityLoader> membersInjector;

  private final javax.a.a_2<EntityRepository> repositoryProvider;

  private final javax.a.a_2<ThreadExecutor> threadExecutorProvider;

  private final javax.a.a_2<PostExecutionThread> postExecutionThreadProvider;

  public PagesFactory(
      b.a_2<SecondaryEntityLoader> membersInjector,
      javax.a.a_2<EntityRepository> repositoryProvider,
      javax.a.a_2<ThreadExecutor> threadExecutorProvider,
      javax.a.a_2<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored and fails later, inside create().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public SecondaryEntityLoader c() {
    return create();
  }

  /**
   * This static overload returns a factory, not a loader; loaders come from the instance create().
   */
  public static b.a.b_2<SecondaryEntityLoader> create(
      b.a_2<SecondaryEntityLoader> membersInjector,
      javax.a.a_2<EntityRepository> repositoryProvider,
      javax.a.a_2<ThreadExecutor> threadExecutorProvider,
      javax.a.a_2<PostExecutionThread> postExecutionThreadProvider) {
    return new PagesFactory(
        membersInjector,
        repositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }

  /**
   * Each call constructs a new loader and asks every provider once. The argument order must match
   * the SecondaryEntityLoader constructor.
   */
  public SecondaryEntityLoader create() {
    return b.a.c_2.a(
        membersInjector,
        new SecondaryEntityLoader(
            repositoryProvider.c(),
            threadExecutorProvider.c(),
            postExecutionThreadProvider.c()));
  }
}
