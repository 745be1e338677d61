/*
 * Builds a child dependency graph on top of a parent AppComponent and uses it to inject
 * NativeDashFragment. The Builder takes the parent, and build() runs initialize once. initialize
 * wraps each parent accessor in a small null-checking Provider, then chains those providers into
 * two use-case factories, two memoized mappers, a ProgramListPresenter factory and finally the
 * fragment's members injector. The accessor methods here each call get() on their wrapper, so they
 * return whatever the parent returns at that moment. inject is the only path into the presenter
 * chain, and initialize must assign providers in dependency order.
 */
package com.obmelio.sep.di.component;

import android.content.Context;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.b.usecase.GetItemsUseCase;
import com.obmelio.b.usecase.GetItemsUseCaseFactory;
import com.obmelio.b.usecase.ListItemsProvider;
import com.obmelio.b.usecase.ListItemsUseCase;
import com.obmelio.data2.CategoryListSource;
import com.obmelio.data2.EntityRepository;
import com.obmelio.data2.EntityRepositoryLookup;
import com.obmelio.data2.GroupItem;
import com.obmelio.data2.GroupRepository;
import com.obmelio.data2.ItemLookup;
import com.obmelio.data2.ItemSource;
import com.obmelio.data2.SessionSource;
import com.obmelio.data2.SessionStore;
import com.obmelio.data2.SettingsStore;
import com.obmelio.data2.StatusSource;
import com.obmelio.data2.SyncSource;
import com.obmelio.sep.mapper.ItemMapper;
import com.obmelio.sep.mapper.ItemMapperProvider;
import com.obmelio.sep.mapper.MediaMapper;
import com.obmelio.sep.mapper.MediaMapperProvider;
import com.obmelio.sep.presenter.ProgramListPresenter;
import com.obmelio.sep.presenter.ProgramListPresenterFactory;
import com.obmelio.sep.view.fragment.NativeDashFragment;
import com.obmelio.sep.view.fragment.NativeDashFragment_MembersInjector;

public final class AppComponentImpl implements FragmentInjector {
  private javax.inject.Provider<Context> contextProvider;

  /**
   * Besides backing threadExecutor(), this is passed to both use-case factories, so the two use
   * cases draw on the same parent executor.
   */
  private javax.inject.Provider<ThreadExecutor> appComponentProvider;

  private javax.inject.Provider<PostExecutionThread> componentProvider;

  private javax.inject.Provider<SessionSource> dataProvider;

  private javax.inject.Provider<SessionStore> settingsProvider;

  private javax.inject.Provider<SettingsStore> repositoryProvider;

  private javax.inject.Provider<ItemSource> serviceProvider;

  private javax.inject.Provider<CategoryListSource> helperProvider;

  private javax.inject.Provider<ItemLookup> managerProvider;

  private javax.inject.Provider<SyncSource> cacheProvider;

  private javax.inject.Provider<EntityRepository> trackerProvider;

  private javax.inject.Provider<StatusSource> listenerProvider;

  private javax.inject.Provider<GroupItem> mapperProvider;

  private javax.inject.Provider<EntityRepositoryLookup> translatorProvider;

  private javax.inject.Provider<GroupRepository> frameProvider;

  /**
   * Built from serviceProvider plus the two threading providers, and consumed only as the first
   * argument to the ProgramListPresenter factory.
   */
  private javax.inject.Provider<GetItemsUseCase> presenterProvider;

  private javax.inject.Provider<ListItemsUseCase> viewPresenterProvider;

  /**
   * Memoized with DoubleCheck, so each AppComponentImpl creates one MediaMapper on the first get()
   * and returns that same object on every later call.
   */
  private javax.inject.Provider<MediaMapper> memoProvider;

  private javax.inject.Provider<ItemMapper> memoRepositoryProvider;

  /**
   * Held here only so the fragment members injector can be built over it; no accessor on this
   * class exposes it.
   */
  private javax.inject.Provider<ProgramListPresenter> coordinatorProvider;

  /**
   * Last link in the graph: it takes the ProgramListPresenter provider and is what inject
   * uses.
   */
  private dagger.MembersInjector<NativeDashFragment> fragmentInjector;

  /**
   * Private, so instances come only from Builder.build, which has already rejected a missing
   * parent; the assert itself only runs when JVM assertions are enabled.
   */
  private AppComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Each builder yields an independent graph: two components built over the same parent share the
   * parent's objects but each has its own memoized mappers.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory call captures the provider fields as they stand at that moment, so every field
   * used as an argument must be assigned above its use; moving the coordinatorProvider assignment
   * above the mapper lines, for example, would pass null in place of those two providers.
   */
  private void initialize(final Builder builder) {

    // These all hold the same parent component and ask it again on each get() call; nothing is
    // stored in this class.
    this.contextProvider = new ContextProvider(builder.appComponent);
    this.appComponentProvider = new ThreadExecutorProvider(builder.appComponent);
    this.componentProvider = new PostExecutionThreadProvider(builder.appComponent);
    this.dataProvider = new SessionSourceProvider(builder.appComponent);
    this.settingsProvider = new SessionStoreProvider(builder.appComponent);
    this.repositoryProvider = new SettingsStoreProvider(builder.appComponent);
    this.serviceProvider = new ItemSourceProvider(builder.appComponent);
    this.helperProvider = new CategoryListSourceProvider(builder.appComponent);
    this.managerProvider = new ItemLookupProvider(builder.appComponent);
    this.cacheProvider = new SyncSourceProvider(builder.appComponent);
    this.trackerProvider = new EntityRepositoryProvider(builder.appComponent);
    this.listenerProvider = new StatusSourceProvider(builder.appComponent);
    this.mapperProvider = new GroupItemProvider(builder.appComponent);
    this.translatorProvider = new EntityRepositoryLookupProvider(builder.appComponent);
    this.frameProvider = new GroupRepositoryProvider(builder.appComponent);
    // MembersInjectors.noOp() injects nothing into the created use case after construction, so
    // only the three providers passed here feed it.
    this.presenterProvider =
        GetItemsUseCaseFactory.create(
            dagger.internal.MembersInjectors.noOp(),
            serviceProvider,
            appComponentProvider,
            componentProvider);
    // Same shape as the GetItemsUseCase line but draws items from helperProvider; both use cases
    // share the executor and post-execution providers.
    this.viewPresenterProvider =
        ListItemsProvider.create(
            dagger.internal.MembersInjectors.noOp(),
            helperProvider,
            appComponentProvider,
            componentProvider);
    // Only the two mappers go through DoubleCheck.provider; the use case and presenter providers are used as
    // their factories return them.
    this.memoProvider =
        dagger.internal.DoubleCheck.provider(MediaMapperProvider.getInstance());
    this.memoRepositoryProvider =
        dagger.internal.DoubleCheck.provider(ItemMapperProvider.getInstance());
    // This is the only consumer of presenterProvider, viewPresenterProvider, memoProvider and
    // memoRepositoryProvider in this class, so those four exist solely to build the presenter.
    this.coordinatorProvider =
        ProgramListPresenterFactory.create(
            presenterProvider, viewPresenterProvider, memoProvider, memoRepositoryProvider);
    this.fragmentInjector =
        NativeDashFragment_MembersInjector.create(coordinatorProvider);
  }

  /**
   * Like every accessor below, this reads through its wrapper on each call, so a null from the
   * parent surfaces here as a NullPointerException carrying the wrapper's message.
   */
  @Override
  public Context getContext() {
    return contextProvider.get();
  }

  /**
   * The only method here that reaches the presenter chain built in initialize; the accessors never
   * touch it.
   */
  @Override
  public void inject(NativeDashFragment fragment) {
    fragmentInjector.injectMembers(fragment);
  }

  @Override
  public ThreadExecutor threadExecutor() {
    return appComponentProvider.get();
  }

  @Override
  public PostExecutionThread postExecutionThread() {
    return componentProvider.get();
  }

  /**
   * Returns the parent's getSessionStore() result unchanged apart from the null check; every
   * getter below follows the same name-for-name delegation to the parent, whatever its return
   * type.
   */
  @Override
  public SessionSource getSessionStore() {
    return dataProvider.get();
  }

  @Override
  public SessionStore getNetworkClient() {
    return settingsProvider.get();
  }

  @Override
  public SettingsStore getApiService() {
    return repositoryProvider.get();
  }

  @Override
  public ItemSource getLoginService() {
    return serviceProvider.get();
  }

  @Override
  public CategoryListSource getSyncService() {
    return helperProvider.get();
  }

  @Override
  public ItemLookup getDataSource() {
    return managerProvider.get();
  }

  @Override
  public SyncSource getCacheManager() {
    return cacheProvider.get();
  }

  @Override
  public EntityRepository getAuthenticator() {
    return trackerProvider.get();
  }

  @Override
  public StatusSource getRequestFactory() {
    return listenerProvider.get();
  }

  @Override
  public GroupItem getMessageStore() {
    return mapperProvider.get();
  }

  @Override
  public EntityRepositoryLookup getUserRepository() {
    return translatorProvider.get();
  }

  @Override
  public GroupRepository getNotificationManager() {
    return frameProvider.get();
  }

  /**
   * Each nested provider keeps only the parent reference and calls the same-named parent accessor
   * on every get(), turning a null result into a NullPointerException. It implements the raw
   * Provider type with get() narrowed to the concrete return type, which is how it fits the typed
   * fields above.
   */
  private static class GroupRepositoryProvider implements javax.inject.Provider {
    private final AppComponent appComponent;

    GroupRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GroupRepository get() {
      return dagger.internal.Preconditions.checkNotNull(
          appComponent.getNotificationManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class EntityRepositoryLookupProvider implements javax.inject.Provider {
    private final AppComponent appComponent;

    EntityRepositoryLookupProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public EntityRepositoryLookup get() {
      return dagger.internal.Preconditions.checkNotNull(
          appComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GroupItemProvider implements javax.inject.Provider {
    private final AppComponent appComponent;

    GroupItemProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GroupItem get() {
      return dagger.internal.Preconditions.checkNotNull(
          appComponent.getMessageStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class StatusSourceProvider implements javax.inject.Provider {
    private final AppComponent appComponent;

    StatusSourceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StatusSource get() {
      return dagger.internal.Preconditions.checkNotNull(
          appComponent.getRequestFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class EntityRepositoryProvider implements javax.inject.Provider {
    private final AppComponent appComponent;

    EntityRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public EntityRepository get() {
      return dagger.internal.Preconditions.checkNotNull(
          appComponent.getAuthenticator(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SyncSourceProvider implements javax.inject.Provider {
    private final AppComponent appComponent;

    SyncSourceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SyncSource get() {
      return dagger.internal.Preconditions.checkNotNull(
          appComponent.getCacheManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ItemLookupProvider implements javax.inject.Provider {
    private final AppComponent appComponent;

    ItemLookupProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ItemLookup get() {
      return dagger.internal.Preconditions.checkNotNull(
          appComponent.getDataSource(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CategoryListSourceProvider implements javax.inject.Provider {
    private final AppComponent appComponent;

    CategoryListSourceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CategoryListSource get() {
      return dagger.internal.Preconditions.checkNotNull(
          appComponent.getSyncService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ItemSourceProvider implements javax.inject.Provider {
    private final AppComponent appComponent;

    ItemSourceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ItemSource get() {
      return dagger.internal.Preconditions.checkNotNull(
          appComponent.getLoginService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SettingsStoreProvider implements javax.inject.Provider {
    private final AppComponent appComponent;

    SettingsStoreProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SettingsStore get() {
      return dagger.internal.Preconditions.checkNotNull(
          appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SessionStoreProvider implements javax.inject.Provider {
    private final AppComponent appComponent;

    SessionStoreProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SessionStore get() {
      return dagger.internal.Preconditions.checkNotNull(
          appComponent.getNetworkClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SessionSourceProvider implements javax.inject.Provider {
    private final AppComponent appComponent;

    SessionSourceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SessionSource get() {
      return dagger.internal.Preconditions.checkNotNull(
          appComponent.getSessionStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Besides backing postExecutionThread(), this wrapper is handed to both use-case factories.
   */
  private static class PostExecutionThreadProvider implements javax.inject.Provider {
    private final AppComponent appComponent;

    PostExecutionThreadProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PostExecutionThread get() {
      return dagger.internal.Preconditions.checkNotNull(
          appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ThreadExecutorProvider implements javax.inject.Provider {
    private final AppComponent appComponent;

    ThreadExecutorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ThreadExecutor get() {
      return dagger.internal.Preconditions.checkNotNull(
          appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same null-checking delegate as the others; it backs getContext() and is not passed into any
   * factory.
   */
  private static class ContextProvider implements javax.inject.Provider {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return dagger.internal.Preconditions.checkNotNull(
          appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects the single required input, the parent AppComponent, before build() creates the graph.
   */
  public static final class Builder {
    private Builder() {}

    private AppComponent appComponent;

    /**
     * Null is rejected here at once with a NullPointerException, so build() can only fail on a
     * parent that was never set; calling this twice keeps the last value.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Returns the FragmentInjector view of a new component; each call builds a fresh graph with
     * its own memoized mappers.
     */
    public FragmentInjector build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new AppComponentImpl(this);
    }
  }
}
