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
import com.obmelio.sep.view.fragment.NativeDashFragmentMembersInjector;

/**
 * Component that injects NativeDashFragment and reads every shared dependency from the parent
 * AppComponent given to the Builder. Each AppComponent getter here forwards to a provider field,
 * so results come from the parent on every call.
 */
public final class AppComponentImpl implements FragmentInjector {
  /**
   * Provider fields are assigned once in initialize and never reassigned afterwards.
   */
  private javax.a.a_2<Context> contextProvider;

  private javax.a.a_2<ThreadExecutor> appComponentProvider;

  private javax.a.a_2<PostExecutionThread> componentProvider;

  private javax.a.a_2<SessionSource> dataProvider;

  private javax.a.a_2<SessionStore> settingsProvider;

  private javax.a.a_2<SettingsStore> repositoryProvider;

  private javax.a.a_2<ItemSource> serviceProvider;

  private javax.a.a_2<CategoryListSource> helperProvider;

  private javax.a.a_2<ItemLookup> managerProvider;

  private javax.a.a_2<SyncSource> cacheProvider;

  private javax.a.a_2<EntityRepository> trackerProvider;

  private javax.a.a_2<StatusSource> listenerProvider;

  private javax.a.a_2<GroupItem> mapperProvider;

  private javax.a.a_2<EntityRepositoryLookup> translatorProvider;

  private javax.a.a_2<GroupRepository> frameProvider;

  private javax.a.a_2<GetItemsUseCase> presenterProvider;

  private javax.a.a_2<ListItemsUseCase> viewPresenterProvider;

  private javax.a.a_2<MediaMapper> memoProvider;

  private javax.a.a_2<ItemMapper> memoRepositoryProvider;

  private javax.a.a_2<ProgramListPresenter> coordinatorProvider;

  /**
   * Last link in the graph: it takes the ProgramListPresenter provider and is what injectFragment
   * uses.
   */
  private b.a_2<NativeDashFragment> fragmentInjector;

  /**
   * Private so instances come only from Builder.build, which has already rejected a missing parent
   * component.
   */
  private AppComponentImpl(Builder builder) {
    // Only checked when the runtime has assertions enabled.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: a provider must be assigned before it is passed to a factory, or the
   * factory captures null. Parent-backed providers come first, then use cases, mappers, the
   * presenter, and the fragment injector last.
   */
  private void initialize(final Builder builder) {

    // These all hold the same parent component and ask it again on each c() call; nothing is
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
    // Needs serviceProvider, appComponentProvider and componentProvider to be set above.
    this.presenterProvider =
        GetItemsUseCaseFactory.create(
            b.a.c_2.a(),
            serviceProvider,
            appComponentProvider,
            componentProvider);
    // Same shape as the use case above, but fed helperProvider, the CategoryListSource.
    this.viewPresenterProvider =
        ListItemsProvider.create(
            b.a.c_2.a(),
            helperProvider,
            appComponentProvider,
            componentProvider);
    // Only the two mappers go through b.a.a_2.a; the use case and presenter providers are used as
    // their factories return them.
    this.memoProvider =
        b.a.a_2.a(MediaMapperProvider.getInstance());
    this.memoRepositoryProvider =
        b.a.a_2.a(ItemMapperProvider.getInstance());
    // Depends on all four providers above, so it must stay after them.
    this.coordinatorProvider =
        ProgramListPresenterFactory.create(
            presenterProvider, viewPresenterProvider, memoProvider, memoRepositoryProvider);
    // Built last because it takes coordinatorProvider.
    this.fragmentInjector =
        NativeDashFragmentMembersInjector.create(coordinatorProvider);
  }

  @Override
  public Context getContext() {
    return contextProvider.c();
  }

  @Override
  public void injectFragment(NativeDashFragment fragment) {
    fragmentInjector.a(fragment);
  }

  /**
   * Getter names here do not follow the returned types; the return type picks the provider. This
   * one returns the ThreadExecutor from appComponentProvider.
   */
  @Override
  public ThreadExecutor getSettingsStore() {
    return appComponentProvider.c();
  }

  @Override
  public PostExecutionThread getAccountStore() {
    return componentProvider.c();
  }

  @Override
  public SessionSource getSessionStore() {
    return dataProvider.c();
  }

  @Override
  public SessionStore getNetworkClient() {
    return settingsProvider.c();
  }

  @Override
  public SettingsStore getApiService() {
    return repositoryProvider.c();
  }

  @Override
  public ItemSource getLoginService() {
    return serviceProvider.c();
  }

  @Override
  public CategoryListSource getSyncService() {
    return helperProvider.c();
  }

  @Override
  public ItemLookup getDataSource() {
    return managerProvider.c();
  }

  @Override
  public SyncSource getCacheManager() {
    return cacheProvider.c();
  }

  @Override
  public EntityRepository getAuthenticator() {
    return trackerProvider.c();
  }

  @Override
  public StatusSource getRequestFactory() {
    return listenerProvider.c();
  }

  @Override
  public GroupItem getMessageStore() {
    return mapperProvider.c();
  }

  @Override
  public EntityRepositoryLookup getUserRepository() {
    return translatorProvider.c();
  }

  @Override
  public GroupRepository getNotificationManager() {
    return frameProvider.c();
  }

  private static class GroupRepositoryProvider implements javax.a.a_2 {
    private final AppComponent appComponent;

    GroupRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GroupRepository c() {
      return b.a.d_2.a(
          appComponent.getNotificationManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class EntityRepositoryLookupProvider implements javax.a.a_2 {
    private final AppComponent appComponent;

    EntityRepositoryLookupProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public EntityRepositoryLookup c() {
      return b.a.d_2.a(
          appComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GroupItemProvider implements javax.a.a_2 {
    private final AppComponent appComponent;

    GroupItemProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GroupItem c() {
      return b.a.d_2.a(
          appComponent.getMessageStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class StatusSourceProvider implements javax.a.a_2 {
    private final AppComponent appComponent;

    StatusSourceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StatusSource c() {
      return b.a.d_2.a(
          appComponent.getRequestFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class EntityRepositoryProvider implements javax.a.a_2 {
    private final AppComponent appComponent;

    EntityRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public EntityRepository c() {
      return b.a.d_2.a(
          appComponent.getAuthenticator(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SyncSourceProvider implements javax.a.a_2 {
    private final AppComponent appComponent;

    SyncSourceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SyncSource c() {
      return b.a.d_2.a(
          appComponent.getCacheManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ItemLookupProvider implements javax.a.a_2 {
    private final AppComponent appComponent;

    ItemLookupProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ItemLookup c() {
      return b.a.d_2.a(
          appComponent.getDataSource(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CategoryListSourceProvider implements javax.a.a_2 {
    private final AppComponent appComponent;

    CategoryListSourceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CategoryListSource c() {
      return b.a.d_2.a(
          appComponent.getSyncService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ItemSourceProvider implements javax.a.a_2 {
    private final AppComponent appComponent;

    ItemSourceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ItemSource c() {
      return b.a.d_2.a(
          appComponent.getLoginService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SettingsStoreProvider implements javax.a.a_2 {
    private final AppComponent appComponent;

    SettingsStoreProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SettingsStore c() {
      return b.a.d_2.a(
          appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SessionStoreProvider implements javax.a.a_2 {
    private final AppComponent appComponent;

    SessionStoreProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SessionStore c() {
      return b.a.d_2.a(
          appComponent.getNetworkClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SessionSourceProvider implements javax.a.a_2 {
    private final AppComponent appComponent;

    SessionSourceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SessionSource c() {
      return b.a.d_2.a(
          appComponent.getSessionStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class PostExecutionThreadProvider implements javax.a.a_2 {
    private final AppComponent appComponent;

    PostExecutionThreadProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PostExecutionThread c() {
      return b.a.d_2.a(
          appComponent.getAccountStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ThreadExecutorProvider implements javax.a.a_2 {
    private final AppComponent appComponent;

    ThreadExecutorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ThreadExecutor c() {
      return b.a.d_2.a(
          appComponent.getSettingsStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ContextProvider implements javax.a.a_2 {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context c() {
      return b.a.d_2.a(
          appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Sole way to create the component; appComponent is its one required input.
   */
  public static final class Builder {
    private Builder() {}

    private AppComponent appComponent;

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = b.a.d_2.a(appComponent);
      return this;
    }

    public FragmentInjector build() {
      // Fails with the canonical name of AppComponent when appComponent was never set, before any
      // provider is wired.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new AppComponentImpl(this);
    }
  }
}
