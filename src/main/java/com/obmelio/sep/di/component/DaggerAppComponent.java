/*
 * Builds a frame-level dependency graph on top of a parent AppComponent, which the Builder must
 * receive before build(). Each application-wide accessor is answered by a small Provider that
 * calls the matching parent method on every get() and throws if the parent returns null.
 * initialize() chains three of those providers into fifteen use case providers, each fed the same
 * EntityRepository, ThreadExecutor and PostExecutionThread providers. It then feeds all fifteen
 * plus a LinkMapper into LoginPresenterFactory. HomePresenter, LinkMapper and LoginPresenter are
 * memoized for the life of this component, and the inject methods hand them to frames through
 * members injectors.
 */
package com.obmelio.sep.di.component;

import android.content.Context;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.b.usecase.CheckFlagProvider;
import com.obmelio.b.usecase.CheckFlagUseCase;
import com.obmelio.b.usecase.FetchNameProvider;
import com.obmelio.b.usecase.FetchNameUseCase;
import com.obmelio.b.usecase.FetchPairProvider;
import com.obmelio.b.usecase.FetchPairUseCase;
import com.obmelio.b.usecase.FetchSingleProvider;
import com.obmelio.b.usecase.FetchSingleUseCase;
import com.obmelio.b.usecase.FetchTitleProvider;
import com.obmelio.b.usecase.FetchTitleUseCase;
import com.obmelio.b.usecase.GetSettingsUseCase;
import com.obmelio.b.usecase.GetSettingsUseCaseFactory;
import com.obmelio.b.usecase.IsAvailableProvider;
import com.obmelio.b.usecase.IsAvailableUseCase;
import com.obmelio.b.usecase.IsEnabledProvider;
import com.obmelio.b.usecase.IsEnabledUseCase2;
import com.obmelio.b.usecase.LoadPairProvider;
import com.obmelio.b.usecase.LoadPairUseCase;
import com.obmelio.b.usecase.LoadSingleProvider;
import com.obmelio.b.usecase.LoadSingleUseCase;
import com.obmelio.b.usecase.PagesFactory;
import com.obmelio.b.usecase.PrimaryEntityLoader;
import com.obmelio.b.usecase.PrimaryEntityLoaderFactory;
import com.obmelio.b.usecase.QueryFourProvider;
import com.obmelio.b.usecase.QueryFourUseCase;
import com.obmelio.b.usecase.SearchFourProvider;
import com.obmelio.b.usecase.SearchFourUseCase;
import com.obmelio.b.usecase.SearchPairProvider;
import com.obmelio.b.usecase.SearchPairUseCase;
import com.obmelio.b.usecase.SecondaryEntityLoader;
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
import com.obmelio.sep.mapper.LinkMapper;
import com.obmelio.sep.mapper.LinkMapperProvider;
import com.obmelio.sep.presenter.HomePresenter;
import com.obmelio.sep.presenter.HomePresenterFactory;
import com.obmelio.sep.presenter.LoginPresenter;
import com.obmelio.sep.presenter.LoginPresenterFactory;
import com.obmelio.sep.view.fragment.navigation.NavigationDrawerFrame;
import com.obmelio.sep.view.fragment.navigation.NavigationDrawerFrame_MembersInjector;
import com.obmelio.sep.view.frame.AccountManagerFrame;
import com.obmelio.sep.view.frame.AccountManagerFrame_MembersInjector;
import com.obmelio.sep.view.widget.SignInDialog;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerAppComponent implements FrameComponent {
  /**
   * The fields from here through notificationManagerProvider wrap the parent's accessors; each is
   * assigned once in initialize() and read by the matching getter below.
   */
  private Provider<Context> contextProvider;
  /**
   * Holds the parent's ThreadExecutor; threadExecutor() and every use case factory read it.
   */
  private Provider<ThreadExecutor> settingsStoreProvider;
  /**
   * Holds the parent's PostExecutionThread; postExecutionThread() and every use case factory read
   * it.
   */
  private Provider<PostExecutionThread> accountStoreProvider;
  private Provider<SessionSource> sessionStoreProvider;
  private Provider<SessionStore> networkClientProvider;
  private Provider<SettingsStore> apiServiceProvider;
  private Provider<ItemSource> loginServiceProvider;
  private Provider<CategoryListSource> syncServiceProvider;
  private Provider<ItemLookup> dataSourceProvider;
  private Provider<SyncSource> cacheManagerProvider;
  /**
   * Supplies the parent's EntityRepository through a MessageStoreProvider instance;
   * getAuthenticator() and every use case factory read it.
   */
  private Provider<EntityRepository> authenticatorProvider;
  private Provider<StatusSource> requestFactoryProvider;
  /**
   * Supplies the parent's GroupItem through an AuthenticatorProvider instance; getMessageStore()
   * returns its value.
   */
  private Provider<GroupItem> userRepositoryProvider;
  /**
   * Supplies the parent's EntityRepositoryLookup through a UserRepositoryProvider instance;
   * getUserRepository() returns its value.
   */
  private Provider<EntityRepositoryLookup> messageStoreProvider;
  private Provider<GroupRepository> notificationManagerProvider;
  /**
   * Memoized in initialize(), so every NavigationDrawerFrame injected by this component receives
   * the same HomePresenter instance.
   */
  private Provider<HomePresenter> homePresenterProvider;
  private MembersInjector<NavigationDrawerFrame> navigationDrawerFrameInjector;
  /**
   * The use case providers from here through fetchNameUseCaseProvider are read only by the
   * LoginPresenterFactory.create call in initialize().
   */
  private Provider<CheckFlagUseCase> checkFlagUseCaseProvider;
  private Provider<IsEnabledUseCase2> isEnabledUseCase2Provider;
  private Provider<IsAvailableUseCase> isAvailableUseCaseProvider;
  private Provider<GetSettingsUseCase> getSettingsUseCaseProvider;
  private Provider<QueryFourUseCase> queryFourUseCaseProvider;
  private Provider<SecondaryEntityLoader> secondaryEntityLoaderProvider;
  private Provider<LoadPairUseCase> loadPairUseCaseProvider;
  private Provider<SearchPairUseCase> searchPairUseCaseProvider;
  private Provider<FetchSingleUseCase> fetchSingleUseCaseProvider;
  private Provider<LoadSingleUseCase> loadSingleUseCaseProvider;
  private Provider<FetchPairUseCase> fetchPairUseCaseProvider;
  private Provider<SearchFourUseCase> searchFourUseCaseProvider;
  private Provider<PrimaryEntityLoader> primaryEntityLoaderProvider;
  private Provider<FetchTitleUseCase> fetchTitleUseCaseProvider;
  private Provider<FetchNameUseCase> fetchNameUseCaseProvider;
  private Provider<LinkMapper> linkMapperProvider;
  /**
   * Memoized, so every AccountManagerFrame injected by this component gets the same LoginPresenter
   * instance.
   */
  private Provider<LoginPresenter> loginPresenterProvider;
  private MembersInjector<AccountManagerFrame> accountManagerFrameInjector;

  /**
   * Private, so instances come only from Builder.build(), which has already checked that a parent
   * component was set.
   */
  private DaggerAppComponent(Builder builder) {  

    // The assert runs only when JVM assertions are enabled; build() passes its own builder, so the
    // value is never null on that path.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Each builder yields a separate component with its own memoized presenters and link mapper.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: the three providers handed to the use case factories, and every use
   * case provider handed to LoginPresenterFactory, must already be assigned when that call runs,
   * or the factory would capture null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each wrapper only keeps the parent reference; no parent accessor is called until someone
    // calls get().
    this.contextProvider = new ContextProvider(builder.appComponent);
    this.settingsStoreProvider = new SettingsStoreProvider(builder.appComponent);
    this.accountStoreProvider = new AccountStoreProvider(builder.appComponent);
    this.sessionStoreProvider = new SessionStoreProvider(builder.appComponent);
    this.networkClientProvider = new NetworkClientProvider(builder.appComponent);
    this.apiServiceProvider = new ApiServiceProvider(builder.appComponent);
    this.loginServiceProvider = new LoginServiceProvider(builder.appComponent);
    this.syncServiceProvider = new SyncServiceProvider(builder.appComponent);
    this.dataSourceProvider = new DataSourceProvider(builder.appComponent);
    this.cacheManagerProvider = new CacheManagerProvider(builder.appComponent);
    // A MessageStoreProvider goes here because its get() calls the parent's getAuthenticator() and
    // returns the EntityRepository.
    this.authenticatorProvider = new MessageStoreProvider(builder.appComponent);
    this.requestFactoryProvider = new RequestFactoryProvider(builder.appComponent);
    // The AuthenticatorProvider class calls the parent's getMessageStore(), so this field supplies
    // the GroupItem.
    this.userRepositoryProvider = new AuthenticatorProvider(builder.appComponent);
    // The UserRepositoryProvider class calls the parent's getUserRepository(), so this field
    // supplies the EntityRepositoryLookup.
    this.messageStoreProvider = new UserRepositoryProvider(builder.appComponent);
    this.notificationManagerProvider = new NotificationManagerProvider(builder.appComponent);
    // The two presenters and the link mapper pass through DoubleCheck.provider. The use case providers below
    // do not.
    this.homePresenterProvider = dagger.internal.DoubleCheck.provider(HomePresenterFactory.provider());
    this.navigationDrawerFrameInjector = NavigationDrawerFrame_MembersInjector.create(this.homePresenterProvider);
    // Each of the fifteen use case factories receives a no-op members injector plus the same three
    // providers, in the order EntityRepository, ThreadExecutor, PostExecutionThread.
    this.checkFlagUseCaseProvider = CheckFlagProvider.create(MembersInjectors.noOp(), this.authenticatorProvider, this.settingsStoreProvider, this.accountStoreProvider);
    this.isEnabledUseCase2Provider = IsEnabledProvider.create(MembersInjectors.noOp(), this.authenticatorProvider, this.settingsStoreProvider, this.accountStoreProvider);
    this.isAvailableUseCaseProvider = IsAvailableProvider.create(MembersInjectors.noOp(), this.authenticatorProvider, this.settingsStoreProvider, this.accountStoreProvider);
    this.getSettingsUseCaseProvider = GetSettingsUseCaseFactory.create(MembersInjectors.noOp(), this.authenticatorProvider, this.settingsStoreProvider, this.accountStoreProvider);
    this.queryFourUseCaseProvider = QueryFourProvider.create(MembersInjectors.noOp(), this.authenticatorProvider, this.settingsStoreProvider, this.accountStoreProvider);
    // The SecondaryEntityLoader provider is created by PagesFactory, so look there when changing
    // how that loader is built.
    this.secondaryEntityLoaderProvider = PagesFactory.create(MembersInjectors.noOp(), this.authenticatorProvider, this.settingsStoreProvider, this.accountStoreProvider);
    this.loadPairUseCaseProvider = LoadPairProvider.create(MembersInjectors.noOp(), this.authenticatorProvider, this.settingsStoreProvider, this.accountStoreProvider);
    this.searchPairUseCaseProvider = SearchPairProvider.create(MembersInjectors.noOp(), this.authenticatorProvider, this.settingsStoreProvider, this.accountStoreProvider);
    this.fetchSingleUseCaseProvider = FetchSingleProvider.create(MembersInjectors.noOp(), this.authenticatorProvider, this.settingsStoreProvider, this.accountStoreProvider);
    this.loadSingleUseCaseProvider = LoadSingleProvider.create(MembersInjectors.noOp(), this.authenticatorProvider, this.settingsStoreProvider, this.accountStoreProvider);
    this.fetchPairUseCaseProvider = FetchPairProvider.create(MembersInjectors.noOp(), this.authenticatorProvider, this.settingsStoreProvider, this.accountStoreProvider);
    this.searchFourUseCaseProvider = SearchFourProvider.create(MembersInjectors.noOp(), this.authenticatorProvider, this.settingsStoreProvider, this.accountStoreProvider);
    this.primaryEntityLoaderProvider = PrimaryEntityLoaderFactory.create(MembersInjectors.noOp(), this.authenticatorProvider, this.settingsStoreProvider, this.accountStoreProvider);
    this.fetchTitleUseCaseProvider = FetchTitleProvider.create(MembersInjectors.noOp(), this.authenticatorProvider, this.settingsStoreProvider, this.accountStoreProvider);
    this.fetchNameUseCaseProvider = FetchNameProvider.create(MembersInjectors.noOp(), this.authenticatorProvider, this.settingsStoreProvider, this.accountStoreProvider);
    // LinkMapperProvider.getInstance() takes no dependencies; wrapping it in DoubleCheck makes
    // this component hand out a single LinkMapper.
    this.linkMapperProvider = dagger.internal.DoubleCheck.provider(LinkMapperProvider.getInstance());
    // Built from all fifteen use case providers plus the memoized LinkMapper, then memoized
    // itself, so one LoginPresenter serves the whole component.
    this.loginPresenterProvider = dagger.internal.DoubleCheck.provider(LoginPresenterFactory.create(this.checkFlagUseCaseProvider, this.isEnabledUseCase2Provider, this.isAvailableUseCaseProvider, this.getSettingsUseCaseProvider, this.queryFourUseCaseProvider, this.secondaryEntityLoaderProvider, this.loadPairUseCaseProvider, this.searchPairUseCaseProvider, this.fetchSingleUseCaseProvider, this.loadSingleUseCaseProvider, this.fetchPairUseCaseProvider, this.searchFourUseCaseProvider, this.primaryEntityLoaderProvider, this.fetchTitleUseCaseProvider, this.fetchNameUseCaseProvider, this.linkMapperProvider));
    // Reads loginPresenterProvider, so the frames this injector fills receive the memoized
    // LoginPresenter.
    this.accountManagerFrameInjector = AccountManagerFrame_MembersInjector.create(this.loginPresenterProvider);
  }

  /**
   * Asks the parent for its Context on every call; nothing is cached here, and a null from the
   * parent becomes a NullPointerException.
   */
  @Override
  public Context getContext() {
    return this.contextProvider.get();
  }

  /**
   * Fills the frame's injected members from homePresenterProvider through the injector prepared in
   * initialize().
   */
  @Override
  public void inject(NavigationDrawerFrame navigationDrawerFragment) {
    navigationDrawerFrameInjector.injectMembers(navigationDrawerFragment);
  }

  /**
   * Fills the frame's injected members from loginPresenterProvider through the injector prepared
   * in initialize().
   */
  @Override
  public void inject(AccountManagerFrame accountManagerFragment) {
    accountManagerFrameInjector.injectMembers(accountManagerFragment);
  }

  @Override
  public void inject(SignInDialog signInDialog) {
    // SignInDialog has no members to inject.
    MembersInjectors.noOp().injectMembers(signInDialog);
  }

  /**
   * Returns the parent's ThreadExecutor, read through settingsStoreProvider at each call.
   */
  @Override
  public ThreadExecutor threadExecutor() {
    return this.settingsStoreProvider.get();
  }

  /**
   * Returns the parent's PostExecutionThread, read through accountStoreProvider at each call.
   */
  @Override
  public PostExecutionThread postExecutionThread() {
    return this.accountStoreProvider.get();
  }

  /**
   * This getter and the ones below forward to the parent on every call, so if the parent creates a
   * new object per call, callers here get a new object too.
   */
  @Override
  public SessionSource getSessionStore() {
    return this.sessionStoreProvider.get();
  }

  @Override
  public SessionStore getNetworkClient() {
    return this.networkClientProvider.get();
  }

  @Override
  public SettingsStore getApiService() {
    return this.apiServiceProvider.get();
  }

  @Override
  public ItemSource getLoginService() {
    return this.loginServiceProvider.get();
  }

  @Override
  public CategoryListSource getSyncService() {
    return this.syncServiceProvider.get();
  }

  @Override
  public ItemLookup getDataSource() {
    return this.dataSourceProvider.get();
  }

  @Override
  public SyncSource getCacheManager() {
    return this.cacheManagerProvider.get();
  }

  /**
   * Backed by the MessageStoreProvider wrapper, whose get() calls the parent's getAuthenticator().
   */
  @Override
  public EntityRepository getAuthenticator() {
    return this.authenticatorProvider.get();
  }

  @Override
  public StatusSource getRequestFactory() {
    return this.requestFactoryProvider.get();
  }

  /**
   * Backed by the AuthenticatorProvider wrapper, whose get() calls the parent's getMessageStore().
   */
  @Override
  public GroupItem getMessageStore() {
    return this.userRepositoryProvider.get();
  }

  /**
   * Backed by the UserRepositoryProvider wrapper, whose get() calls the parent's
   * getUserRepository().
   */
  @Override
  public EntityRepositoryLookup getUserRepository() {
    return this.messageStoreProvider.get();
  }

  @Override
  public GroupRepository getNotificationManager() {
    return this.notificationManagerProvider.get();
  }

  /**
   * Collects the one required input, the parent AppComponent; calling build() again on the same
   * builder yields another component that shares the parent but has its own memoized objects.
   */
  public static final class Builder {
    private AppComponent appComponent;
  
    private Builder() {  }
  
    /**
     * Fails fast with an IllegalStateException naming AppComponent when appComponent(...) was
     * never called; the result is typed as the FrameComponent interface.
     */
    public FrameComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }
  
    /**
     * Rejects null at once through checkNotNull; a later call replaces the earlier parent before
     * build().
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * The wrapper classes from here on each hold the parent component and forward one accessor; none
   * of them caches, so every get() reaches the parent.
   */
  private static class ContextProvider implements Provider<Context> {
    private final AppComponent component;
  
    ContextProvider(AppComponent component) {
      this.component = component;
    }

    /**
     * checkNotNull turns a null Context from the parent into a NullPointerException that carries
     * the message below.
     */
    @Override
    public Context get() {
      return Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards threadExecutor(); installed as settingsStoreProvider.
   */
  private static class SettingsStoreProvider implements Provider<ThreadExecutor> {
    private final AppComponent component;
  
    SettingsStoreProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ThreadExecutor get() {
      return Preconditions.checkNotNull(component.threadExecutor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards postExecutionThread(); installed as accountStoreProvider.
   */
  private static class AccountStoreProvider implements Provider<PostExecutionThread> {
    private final AppComponent component;
  
    AccountStoreProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public PostExecutionThread get() {
      return Preconditions.checkNotNull(component.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards getSessionStore(), yielding a SessionSource that only the matching getter of this
   * component reads.
   */
  private static class SessionStoreProvider implements Provider<SessionSource> {
    private final AppComponent component;
  
    SessionStoreProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public SessionSource get() {
      return Preconditions.checkNotNull(component.getSessionStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards getNetworkClient(), yielding a SessionStore.
   */
  private static class NetworkClientProvider implements Provider<SessionStore> {
    private final AppComponent component;
  
    NetworkClientProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public SessionStore get() {
      return Preconditions.checkNotNull(component.getNetworkClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards getApiService(), yielding a SettingsStore.
   */
  private static class ApiServiceProvider implements Provider<SettingsStore> {
    private final AppComponent component;
  
    ApiServiceProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public SettingsStore get() {
      return Preconditions.checkNotNull(component.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards getLoginService(), yielding an ItemSource.
   */
  private static class LoginServiceProvider implements Provider<ItemSource> {
    private final AppComponent component;
  
    LoginServiceProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ItemSource get() {
      return Preconditions.checkNotNull(component.getLoginService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards getSyncService(), yielding a CategoryListSource.
   */
  private static class SyncServiceProvider implements Provider<CategoryListSource> {
    private final AppComponent component;
  
    SyncServiceProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public CategoryListSource get() {
      return Preconditions.checkNotNull(component.getSyncService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards getDataSource(), yielding an ItemLookup.
   */
  private static class DataSourceProvider implements Provider<ItemLookup> {
    private final AppComponent component;
  
    DataSourceProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ItemLookup get() {
      return Preconditions.checkNotNull(component.getDataSource(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards getCacheManager(), yielding a SyncSource.
   */
  private static class CacheManagerProvider implements Provider<SyncSource> {
    private final AppComponent component;
  
    CacheManagerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public SyncSource get() {
      return Preconditions.checkNotNull(component.getCacheManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards getAuthenticator(), yielding the EntityRepository that every use case factory
   * receives; installed as authenticatorProvider.
   */
  private static class MessageStoreProvider implements Provider<EntityRepository> {
    private final AppComponent component;
  
    MessageStoreProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public EntityRepository get() {
      return Preconditions.checkNotNull(component.getAuthenticator(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards getRequestFactory(), yielding a StatusSource.
   */
  private static class RequestFactoryProvider implements Provider<StatusSource> {
    private final AppComponent component;
  
    RequestFactoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public StatusSource get() {
      return Preconditions.checkNotNull(component.getRequestFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards getMessageStore(), yielding a GroupItem; installed as userRepositoryProvider.
   */
  private static class AuthenticatorProvider implements Provider<GroupItem> {
    private final AppComponent component;
  
    AuthenticatorProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public GroupItem get() {
      return Preconditions.checkNotNull(component.getMessageStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards getUserRepository(), yielding an EntityRepositoryLookup; installed as
   * messageStoreProvider.
   */
  private static class UserRepositoryProvider implements Provider<EntityRepositoryLookup> {
    private final AppComponent component;
  
    UserRepositoryProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public EntityRepositoryLookup get() {
      return Preconditions.checkNotNull(component.getUserRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards getNotificationManager(), yielding a GroupRepository.
   */
  private static class NotificationManagerProvider implements Provider<GroupRepository> {
    private final AppComponent component;
  
    NotificationManagerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public GroupRepository get() {
      return Preconditions.checkNotNull(component.getNotificationManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
