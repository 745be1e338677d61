/*
 * Builds a graph of use cases and presenters on top of an AppComponent and hands them to fragments
 * and frames through MemoInjector. A caller gets a Builder, must give it the AppComponent, and
 * calls build(); the constructor then runs initialize once, which chains Provider objects so that
 * no value is fetched until an inject method or getter asks for one. Fifteen forwarding providers
 * read AppComponent methods and reject null results. Each of the thirteen use-case providers is
 * built from three of those (GroupRepository, ThreadExecutor, PostExecutionThread) and feeds a
 * presenter factory, whose provider a members injector uses to fill a view. One ListingMapper
 * provider is cached and shared by three presenters.
 */
package com.obmelio.sep.di.component;

import android.content.Context;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.b.usecase.CheckAccessProvider;
import com.obmelio.b.usecase.CheckAccessUseCase;
import com.obmelio.b.usecase.CheckCachedUseCase;
import com.obmelio.b.usecase.CountProvider;
import com.obmelio.b.usecase.CountUseCase;
import com.obmelio.b.usecase.GetCategoriesUseCase;
import com.obmelio.b.usecase.GetCategoriesUseCaseFactory;
import com.obmelio.b.usecase.GetPagesUseCase;
import com.obmelio.b.usecase.GetPagesUseCaseFactory;
import com.obmelio.b.usecase.GroupListLoader;
import com.obmelio.b.usecase.GroupListLoaderFactory;
import com.obmelio.b.usecase.HasDataUseCase;
import com.obmelio.b.usecase.ListUsersProvider;
import com.obmelio.b.usecase.ListUsersUseCase;
import com.obmelio.b.usecase.ListingProvider;
import com.obmelio.b.usecase.ListingProviderAlt;
import com.obmelio.b.usecase.LoginProvider;
import com.obmelio.b.usecase.LoginProvider2;
import com.obmelio.b.usecase.LoginUseCase;
import com.obmelio.b.usecase.ParamsFactory;
import com.obmelio.b.usecase.PrimaryCountLoader;
import com.obmelio.b.usecase.PrimaryCountLoaderFactory;
import com.obmelio.b.usecase.SecondaryCountLoader;
import com.obmelio.b.usecase.SecondaryCountLoaderFactory;
import com.obmelio.b.usecase.TotalCountUseCase;
import com.obmelio.b.usecase.ValidateUseCase;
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
import com.obmelio.sep.mapper.ListingMapper;
import com.obmelio.sep.mapper.ListingMapperProvider;
import com.obmelio.sep.presenter.MemoPresenter;
import com.obmelio.sep.presenter.MemoPresenterFactory;
import com.obmelio.sep.presenter.ReviewPresenter;
import com.obmelio.sep.presenter.ReviewPresenterFactory;
import com.obmelio.sep.presenter.StatisticsPresenter;
import com.obmelio.sep.presenter.StatisticsPresenterFactory;
import com.obmelio.sep.presenter.StudyPresenter;
import com.obmelio.sep.presenter.StudyPresenterFactory;
import com.obmelio.sep.view.fragment.MemoFragment;
import com.obmelio.sep.view.fragment.MemoFragmentInjector;
import com.obmelio.sep.view.frame.MemoLearnFrame;
import com.obmelio.sep.view.frame.MemoLearnFrame_MembersInjector;
import com.obmelio.sep.view.frame.MemoStatusFrame;
import com.obmelio.sep.view.frame.MemoStatusFrame_MembersInjector;
import com.obmelio.sep.view.frame.translate.TranslateFrame;
import com.obmelio.sep.view.frame.translate.TranslateFrameMembersInjector;
import com.obmelio.sep.view.frame.translate.TranslatePresenterFactory;
import com.obmelio.sep.view.frame.translate.TranslatorGlosbeFrame;
import com.obmelio.sep.view.frame.translate.TranslatorGlosbeFrameMembersInjector;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Every MemoInjector method is answered from the provider and injector fields below, which
 * initialize fills before the constructor returns.
 */
public final class DaggerMemoComponent implements MemoInjector {
  /**
   * The forwarding-provider fields, from here through settingsDaoProvider, call their AppComponent
   * method on every get() and keep nothing between calls.
   */
  private Provider<Context> contextProvider;

  private Provider<ThreadExecutor> appSettingsProvider;

  private Provider<PostExecutionThread> appDatabaseProvider;

  /**
   * From here through feedDaoProvider, like contextProvider above, each provider is read only by
   * its MemoInjector getter; no use case or presenter in this class depends on them.
   */
  private Provider<SessionSource> memoDaoProvider;

  private Provider<SessionStore> tagDaoProvider;

  private Provider<SettingsStore> articleDaoProvider;

  private Provider<ItemSource> bookmarkDaoProvider;

  private Provider<CategoryListSource> deckDaoProvider;

  private Provider<ItemLookup> scoreDaoProvider;

  private Provider<SyncSource> noteDaoProvider;

  private Provider<EntityRepository> quizDaoProvider;

  private Provider<StatusSource> learnDaoProvider;

  private Provider<GroupItem> historyDaoProvider;

  private Provider<EntityRepositoryLookup> feedDaoProvider;

  /**
   * Along with appSettingsProvider and appDatabaseProvider, this GroupRepository provider is
   * passed to every use-case factory in initialize, so a change in how AppComponent supplies it
   * reaches all thirteen use cases.
   */
  private Provider<GroupRepository> settingsDaoProvider;

  private Provider<ListUsersUseCase> progressRepositoryProvider;

  /**
   * Shared by two chains: MemoPresenter and ReviewPresenter both receive this LoginUseCase
   * provider.
   */
  private Provider<LoginUseCase> lessonRepositoryProvider;

  /**
   * Holds the single cached ListingMapper: DoubleCheck creates it on the first get() and returns
   * that same object afterwards, so MemoPresenter, ReviewPresenter and StudyPresenter share one
   * mapper per component.
   */
  private Provider<ListingMapper> schedulerProvider;

  private Provider<MemoPresenter> learnViewModelProvider;

  /**
   * The MembersInjector fields end each chain; the five inject methods delegate to them, and each
   * is built from one presenter provider, except the TranslateFrame one, which gets a provider
   * with no inputs.
   */
  private MembersInjector<MemoFragment> memoFragmentPresenterProvider;

  private MembersInjector<TranslateFrame> translatePresenterProvider;

  private Provider<CheckCachedUseCase> cardRepositoryProvider;

  private Provider<ValidateUseCase> deckRepositoryProvider;

  private Provider<ReviewPresenter> translateViewModelProvider;

  private MembersInjector<TranslatorGlosbeFrame> glossbePresenterProvider;

  private Provider<PrimaryCountLoader> learnRepositoryProvider;

  private Provider<SecondaryCountLoader> exportRepositoryProvider;

  private Provider<TotalCountUseCase> phraseRepositoryProvider;

  private Provider<CountUseCase> noteRepositoryProvider;

  private Provider<HasDataUseCase> memoRepositoryProvider;

  private Provider<StatisticsPresenter> memoViewModelProvider;

  private MembersInjector<MemoStatusFrame> memoStatusPresenterProvider;

  private Provider<CheckAccessUseCase> tagRepositoryProvider;

  private Provider<GroupListLoader> settingsRepositoryProvider;

  private Provider<GetCategoriesUseCase> articleRepositoryProvider;

  private Provider<GetPagesUseCase> termRepositoryProvider;

  private Provider<StudyPresenter> noteViewModelProvider;

  private MembersInjector<MemoLearnFrame> memoLearnPresenterProvider;

  /**
   * Only Builder.build reaches this constructor, after it has checked that an AppComponent is
   * present.
   */
  private DaggerMemoComponent(Builder builder) {
    // The assert runs only when JVM assertions are enabled; otherwise a null builder would fail at
    // the first builder.appComponent read in initialize with NullPointerException.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns a new Builder on each call, so separately built components never share a Builder or
   * its AppComponent field.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each create call receives the current field value, so a provider
   * field must be assigned before any later line passes it on. For example, moving the
   * lessonRepositoryProvider assignment below the MemoPresenterFactory call would pass null to
   * that factory.
   */
  private void initialize(final Builder builder) {
    // Every forwarding provider captures the builder's AppComponent here, so replacing it in the
    // Builder afterwards does not affect a component that is already built.
    this.contextProvider = new ProvidesContextComponentProvider(builder.appComponent);

    this.appSettingsProvider =
        new ProvidesThreadExecutorComponentProvider(builder.appComponent);

    this.appDatabaseProvider =
        new ProvidesPostExecutionThreadComponentProvider(builder.appComponent);

    this.memoDaoProvider =
        new ProvidesSessionSourceComponentProvider(builder.appComponent);

    this.tagDaoProvider =
        new ProvidesSessionStoreComponentProvider(builder.appComponent);

    this.articleDaoProvider =
        new ProvidesSettingsStoreComponentProvider(builder.appComponent);

    this.bookmarkDaoProvider =
        new ProvidesItemSourceComponentProvider(builder.appComponent);

    this.deckDaoProvider =
        new ProvidesCategoryListSourceComponentProvider(builder.appComponent);

    this.scoreDaoProvider =
        new ProvidesItemLookupComponentProvider(builder.appComponent);

    this.noteDaoProvider =
        new ProvidesSyncSourceComponentProvider(builder.appComponent);

    this.quizDaoProvider =
        new ProvidesEntityRepositoryComponentProvider(builder.appComponent);

    this.learnDaoProvider =
        new ProvidesStatusSourceComponentProvider(builder.appComponent);

    this.historyDaoProvider =
        new ProvidesGroupItemComponentProvider(builder.appComponent);

    this.feedDaoProvider =
        new ProvidesEntityRepositoryLookupComponentProvider(builder.appComponent);

    this.settingsDaoProvider =
        new ProvidesGroupRepositoryComponentProvider(builder.appComponent);

    // MembersInjectors.noOp() supplies an injector that does nothing, so the use case gets no
    // member injection and its only inputs are the three providers.
    this.progressRepositoryProvider =
        ListUsersProvider.create(
            MembersInjectors.noOp(),
            settingsDaoProvider,
            appSettingsProvider,
            appDatabaseProvider);

    this.lessonRepositoryProvider =
        LoginProvider2.create(
            MembersInjectors.noOp(),
            settingsDaoProvider,
            appSettingsProvider,
            appDatabaseProvider);

    // DoubleCheck.provider asks ListingMapperProvider for a value at most once per component and
    // returns that cached value on later calls.
    this.schedulerProvider =
        DoubleCheck.provider(ListingMapperProvider.getInstance());

    // MemoPresenter is given providers rather than instances: ListUsersUseCase, LoginUseCase and
    // the shared mapper.
    this.learnViewModelProvider =
        MemoPresenterFactory.create(
            progressRepositoryProvider, lessonRepositoryProvider, schedulerProvider);

    this.memoFragmentPresenterProvider =
        MemoFragmentInjector.create(
            learnViewModelProvider);

    // TranslatePresenterFactory.create() takes no arguments, so what TranslateFrame receives
    // depends on nothing from AppComponent or the use cases here.
    this.translatePresenterProvider =
        TranslateFrameMembersInjector.create(
            TranslatePresenterFactory.create());

    this.cardRepositoryProvider =
        ListingProviderAlt.create(
            MembersInjectors.noOp(),
            settingsDaoProvider,
            appSettingsProvider,
            appDatabaseProvider);

    this.deckRepositoryProvider =
        LoginProvider.create(
            MembersInjectors.noOp(),
            settingsDaoProvider,
            appSettingsProvider,
            appDatabaseProvider);

    // ReviewPresenter reuses lessonRepositoryProvider from the MemoPresenter chain and adds the
    // CheckCachedUseCase and ValidateUseCase providers built just above.
    this.translateViewModelProvider =
        ReviewPresenterFactory.create(
            cardRepositoryProvider, deckRepositoryProvider, lessonRepositoryProvider, schedulerProvider);

    // TranslatorGlosbeFrame is filled from the ReviewPresenter provider; it is the only reader of
    // translateViewModelProvider.
    this.glossbePresenterProvider =
        TranslatorGlosbeFrameMembersInjector.create(
            translateViewModelProvider);

    this.learnRepositoryProvider =
        PrimaryCountLoaderFactory.create(
            MembersInjectors.noOp(),
            settingsDaoProvider,
            appSettingsProvider,
            appDatabaseProvider);

    this.exportRepositoryProvider =
        SecondaryCountLoaderFactory.create(
            MembersInjectors.noOp(),
            settingsDaoProvider,
            appSettingsProvider,
            appDatabaseProvider);

    this.phraseRepositoryProvider =
        ParamsFactory.create(
            MembersInjectors.noOp(),
            settingsDaoProvider,
            appSettingsProvider,
            appDatabaseProvider);

    this.noteRepositoryProvider =
        CountProvider.create(
            MembersInjectors.noOp(),
            settingsDaoProvider,
            appSettingsProvider,
            appDatabaseProvider);

    this.memoRepositoryProvider =
        ListingProvider.create(
            MembersInjectors.noOp(),
            settingsDaoProvider,
            appSettingsProvider,
            appDatabaseProvider);

    // StatisticsPresenter takes the five count and data use cases built just above and, unlike the
    // other three presenters, no ListingMapper.
    this.memoViewModelProvider =
        StatisticsPresenterFactory.create(
            learnRepositoryProvider,
            exportRepositoryProvider,
            phraseRepositoryProvider,
            noteRepositoryProvider,
            memoRepositoryProvider);

    this.memoStatusPresenterProvider =
        MemoStatusFrame_MembersInjector.create(
            memoViewModelProvider);

    this.tagRepositoryProvider =
        CheckAccessProvider.create(
            MembersInjectors.noOp(),
            settingsDaoProvider,
            appSettingsProvider,
            appDatabaseProvider);

    this.settingsRepositoryProvider =
        GroupListLoaderFactory.create(
            MembersInjectors.noOp(),
            settingsDaoProvider,
            appSettingsProvider,
            appDatabaseProvider);

    this.articleRepositoryProvider =
        GetCategoriesUseCaseFactory.create(
            MembersInjectors.noOp(),
            settingsDaoProvider,
            appSettingsProvider,
            appDatabaseProvider);

    this.termRepositoryProvider =
        GetPagesUseCaseFactory.create(
            MembersInjectors.noOp(),
            settingsDaoProvider,
            appSettingsProvider,
            appDatabaseProvider);

    // StudyPresenter takes the four use cases built just above plus the shared mapper;
    // injectMemoLearnFrame is the only path that reaches it.
    this.noteViewModelProvider =
        StudyPresenterFactory.create(
            tagRepositoryProvider,
            settingsRepositoryProvider,
            articleRepositoryProvider,
            termRepositoryProvider,
            schedulerProvider);

    this.memoLearnPresenterProvider =
        MemoLearnFrame_MembersInjector.create(
            noteViewModelProvider);
  }

  /**
   * Each call goes back to AppComponent.getContext() through the forwarding provider, so nothing
   * is cached here, and a null from AppComponent becomes a NullPointerException.
   */
  @Override
  public Context getContext() {
    return contextProvider.get();
  }

  /**
   * Members injection only: the fragment is created elsewhere and passed in. Example path:
   * MemoFragmentInjector gets a MemoPresenter from learnViewModelProvider, which draws on the
   * ListUsers, Login and mapper providers.
   */
  @Override
  public void injectMemoFragment(MemoFragment arg0) {
    memoFragmentPresenterProvider.injectMembers(arg0);
  }

  @Override
  public void injectMemoLearnFrame(MemoLearnFrame arg0) {
    // Fills the frame from noteViewModelProvider, so a StudyPresenter and its four use cases are
    // requested through this call.
    memoLearnPresenterProvider.injectMembers(arg0);
  }

  @Override
  public void injectMemoStatusFrame(MemoStatusFrame arg0) {
    // StatisticsPresenter reaches the frame only through this call.
    memoStatusPresenterProvider.injectMembers(arg0);
  }

  @Override
  public void injectTranslateFrame(TranslateFrame arg0) {
    // Uses the injector built from TranslatePresenterFactory, the one chain here with no
    // AppComponent inputs.
    translatePresenterProvider.injectMembers(arg0);
  }

  @Override
  public void injectGlosbeFrame(TranslatorGlosbeFrame arg0) {
    // A Glosbe frame receives a ReviewPresenter, which shares LoginUseCase and the mapper with the
    // MemoFragment chain.
    glossbePresenterProvider.injectMembers(arg0);
  }

  /**
   * The getter names do not follow the returned types. Each one returns whatever the same-named
   * AppComponent method returns; here that is the ThreadExecutor from
   * AppComponent.threadExecutor().
   */
  @Override
  public ThreadExecutor threadExecutor() {
    return appSettingsProvider.get();
  }

  @Override
  public PostExecutionThread postExecutionThread() {
    // Like threadExecutor, this asks AppComponent again on each call; callers get the same
    // instance only if AppComponent returns the same one.
    return appDatabaseProvider.get();
  }

  @Override
  public SessionSource getSessionStore() {
    return memoDaoProvider.get();
  }

  @Override
  public SessionStore getNetworkClient() {
    return tagDaoProvider.get();
  }

  @Override
  public SettingsStore getApiService() {
    return articleDaoProvider.get();
  }

  @Override
  public ItemSource getLoginService() {
    return bookmarkDaoProvider.get();
  }

  @Override
  public CategoryListSource getSyncService() {
    return deckDaoProvider.get();
  }

  @Override
  public ItemLookup getDataSource() {
    return scoreDaoProvider.get();
  }

  @Override
  public SyncSource getCacheManager() {
    return noteDaoProvider.get();
  }

  @Override
  public EntityRepository getAuthenticator() {
    return quizDaoProvider.get();
  }

  @Override
  public StatusSource getRequestFactory() {
    return learnDaoProvider.get();
  }

  @Override
  public GroupItem getMessageStore() {
    return historyDaoProvider.get();
  }

  @Override
  public EntityRepositoryLookup getUserRepository() {
    return feedDaoProvider.get();
  }

  @Override
  public GroupRepository getNotificationManager() {
    // Exposes the same GroupRepository provider that every use case in this component is built
    // from.
    return settingsDaoProvider.get();
  }

  /**
   * Requires exactly one AppComponent. Calling appComponent again replaces the earlier one, and
   * the last value wins.
   */
  public static final class Builder {
    /**
     * Stays null until appComponent(...) is called; build() refuses to continue while it is null.
     */
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // checkNotNull throws NullPointerException at once for a null argument, so a null can never
      // overwrite an earlier valid value.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public MemoInjector build() {
      // Example: builder().build() with no appComponent call throws IllegalStateException whose
      // message is the AppComponent canonical name followed by " must be set".
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // The builder can be used again; each build call makes a separate component with its own
      // cached ListingMapper.
      return new DaggerMemoComponent(this);
    }
  }

  /**
   * Forwarding adapter: get() calls AppComponent.threadExecutor() every time and turns a null
   * result into a NullPointerException with the given message, so null never reaches a use case.
   */
  private static class ProvidesThreadExecutorComponentProvider implements Provider<ThreadExecutor> {
    private final AppComponent appComponent;

    ProvidesThreadExecutorComponentProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ThreadExecutor get() {
      return Preconditions.checkNotNull(appComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs appDatabaseProvider, one of the three providers every use-case factory receives.
   */
  private static class ProvidesPostExecutionThreadComponentProvider implements Provider<PostExecutionThread> {
    private final AppComponent appComponent;

    ProvidesPostExecutionThreadComponentProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PostExecutionThread get() {
      return Preconditions.checkNotNull(appComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards getSessionStore(), whose result is typed SessionSource; only the getter of the same
   * name reads it.
   */
  private static class ProvidesSessionSourceComponentProvider implements Provider<SessionSource> {
    private final AppComponent appComponent;

    ProvidesSessionSourceComponentProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SessionSource get() {
      return Preconditions.checkNotNull(appComponent.getSessionStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards getContext(); getContext() on this component is its only reader.
   */
  private static class ProvidesContextComponentProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ProvidesContextComponentProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The same forwarding pattern, calling getNetworkClient() for a SessionStore.
   */
  private static class ProvidesSessionStoreComponentProvider implements Provider<SessionStore> {
    private final AppComponent appComponent;

    ProvidesSessionStoreComponentProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SessionStore get() {
      return Preconditions.checkNotNull(appComponent.getNetworkClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ProvidesSettingsStoreComponentProvider implements Provider<SettingsStore> {
    private final AppComponent appComponent;

    ProvidesSettingsStoreComponentProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SettingsStore get() {
      return Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ProvidesCategoryListSourceComponentProvider implements Provider<CategoryListSource> {
    private final AppComponent appComponent;

    ProvidesCategoryListSourceComponentProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CategoryListSource get() {
      return Preconditions.checkNotNull(appComponent.getSyncService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ProvidesItemSourceComponentProvider implements Provider<ItemSource> {
    private final AppComponent appComponent;

    ProvidesItemSourceComponentProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ItemSource get() {
      return Preconditions.checkNotNull(appComponent.getLoginService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ProvidesEntityRepositoryLookupComponentProvider implements Provider<EntityRepositoryLookup> {
    private final AppComponent appComponent;

    ProvidesEntityRepositoryLookupComponentProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public EntityRepositoryLookup get() {
      return Preconditions.checkNotNull(appComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ProvidesItemLookupComponentProvider implements Provider<ItemLookup> {
    private final AppComponent appComponent;

    ProvidesItemLookupComponentProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ItemLookup get() {
      return Preconditions.checkNotNull(appComponent.getDataSource(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Backs settingsDaoProvider. initialize itself makes no get() call on it, so build() does not
   * detect a null from getNotificationManager().
   */
  private static class ProvidesGroupRepositoryComponentProvider implements Provider<GroupRepository> {
    private final AppComponent appComponent;

    ProvidesGroupRepositoryComponentProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GroupRepository get() {
      return Preconditions.checkNotNull(appComponent.getNotificationManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ProvidesGroupItemComponentProvider implements Provider<GroupItem> {
    private final AppComponent appComponent;

    ProvidesGroupItemComponentProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GroupItem get() {
      return Preconditions.checkNotNull(appComponent.getMessageStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ProvidesStatusSourceComponentProvider implements Provider<StatusSource> {
    private final AppComponent appComponent;

    ProvidesStatusSourceComponentProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StatusSource get() {
      return Preconditions.checkNotNull(appComponent.getRequestFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ProvidesSyncSourceComponentProvider implements Provider<SyncSource> {
    private final AppComponent appComponent;

    ProvidesSyncSourceComponentProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SyncSource get() {
      return Preconditions.checkNotNull(appComponent.getCacheManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Each of the fifteen adapters forwards exactly one AppComponent method with the same null
   * check. A new AppComponent-supplied dependency needs its own adapter class, a field, and an
   * assignment in initialize placed before its first use.
   */
  private static class ProvidesEntityRepositoryComponentProvider implements Provider<EntityRepository> {
    private final AppComponent appComponent;

    ProvidesEntityRepositoryComponentProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public EntityRepository get() {
      return Preconditions.checkNotNull(appComponent.getAuthenticator(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
