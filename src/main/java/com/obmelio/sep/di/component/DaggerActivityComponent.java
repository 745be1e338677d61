/*
 * Builds the objects MainActivity needs from an AppComponent. Builder.build creates the component,
 * and its constructor runs initialize once to set every provider. Adapter providers pass each
 * request on to one AppComponent method and reject null results. Use-case factories are fed from
 * those adapters, and the StartupPresenter is built from the use cases plus a cached
 * ArticleMapper. inject gives a MainActivity to a members injector backed by the presenter
 * provider, while getContext and the other getters hand out the AppComponent's objects through the
 * same adapters. Fields are set only in initialize, so the component is complete once build
 * returns.
 */
package com.obmelio.sep.di.component;

import android.content.Context;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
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
import com.obmelio.b.usecase.IsEnabledUseCase;
import com.obmelio.b.usecase.IsEnabledUseCaseFactory;
import com.obmelio.b.usecase.IsReadyUseCase;
import com.obmelio.b.usecase.IsReadyUseCaseFactory;
import com.obmelio.b.usecase.SetEnabledUseCase;
import com.obmelio.b.usecase.SetEnabledUseCaseFactory;
import com.obmelio.sep.mapper.ArticleMapper;
import com.obmelio.sep.mapper.ArticleMapperProvider;
import com.obmelio.sep.presenter.StartupPresenter;
import com.obmelio.sep.presenter.StartupPresenterFactory;
import com.obmelio.sep.view.activity.MainActivity;
import com.obmelio.sep.view.activity.MainActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerActivityComponent implements MainActivityInjector {
    /**
     * Wrapped in DoubleCheck, so after the first get every StartupPresenter this component hands
     * out is the same object, including the one given to each injected MainActivity.
     */
    private Provider<StartupPresenter> activityInjectorFactory;
    /**
     * Built last in initialize from the presenter provider; inject delegates to it.
     */
    private MembersInjector<MainActivity> mainActivityInjector;
    private Provider<Context> contextProvider;
    /**
     * Field names here do not describe their contents: this one holds the PostExecutionThread
     * adapter and the next one the ThreadExecutor adapter, so rely on each field's type parameter
     * rather than its name.
     */
    private Provider<PostExecutionThread> networkProvider;
    private Provider<ThreadExecutor> preferencesProvider;
    private Provider<SessionStore> lessonDaoProvider;
    private Provider<SettingsStore> lessonRepositoryProvider;
    private Provider<SessionSource> progressDaoProvider;
    private Provider<SetEnabledUseCase> settingsProvider;
    private Provider<ArticleMapper> sessionManagerProvider;
    private Provider<IsEnabledUseCase> loginPresenterProvider;
    private Provider<SyncSource> cacheProvider;
    private Provider<CategoryListSource> statsRepositoryProvider;
    private Provider<StatusSource> historyRepositoryProvider;
    private Provider<IsReadyUseCase> mainPresenterProvider;
    private Provider<ItemSource> userRepositoryProvider;
    private Provider<EntityRepository> bookmarkRepositoryProvider;
    private Provider<ItemLookup> quizRepositoryProvider;
    private Provider<GroupRepository> sessionProvider;
    private Provider<EntityRepositoryLookup> syncRepositoryProvider;
    private Provider<GroupItem> studyDaoProvider;

    /**
     * Private, so instances come only from Builder.build, which has already checked that the
     * AppComponent is set; the assert only runs when the JVM has assertions enabled.
     */
    private DaggerActivityComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * Each call returns a fresh Builder with no AppComponent set.
     */
    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // The adapters are assigned first because the factory create calls below receive each
        // field's current value; a field still null at that moment would pass null into the
        // factory instead of the adapter.
        this.contextProvider = new ContextProvider(builder.component);
        this.preferencesProvider = new ThreadExecutorProvider(builder.component);
        this.networkProvider = new PostExecutionThreadProvider(builder.component);
        this.progressDaoProvider = new SessionSourceProvider(builder.component);
        this.lessonDaoProvider = new SessionStoreProvider(builder.component);
        this.lessonRepositoryProvider = new SettingsStoreProvider(builder.component);
        this.userRepositoryProvider = new ItemSourceProvider(builder.component);
        this.statsRepositoryProvider = new CategoryListSourceProvider(builder.component);
        this.quizRepositoryProvider = new ItemLookupProvider(builder.component);
        this.cacheProvider = new SyncSourceProvider(builder.component);
        this.bookmarkRepositoryProvider = new EntityRepositoryProvider(builder.component);
        this.historyRepositoryProvider = new StatusSourceProvider(builder.component);
        this.studyDaoProvider = new GroupItemProvider(builder.component);
        this.syncRepositoryProvider = new EntityRepositoryLookupProvider(builder.component);
        this.sessionProvider = new GroupRepositoryProvider(builder.component);
        // Use-case providers get a no-op members injector, so nothing is injected into their
        // fields after construction; they are not wrapped in DoubleCheck, so this component adds
        // no caching for them.
        this.settingsProvider =
                SetEnabledUseCaseFactory.create(
                        MembersInjectors.noOp(),
                        this.historyRepositoryProvider,
                        this.preferencesProvider,
                        this.networkProvider);
        // IsEnabledUseCase and the IsReadyUseCase below take the same three adapters: SyncSource,
        // ThreadExecutor and PostExecutionThread.
        this.loginPresenterProvider =
                IsEnabledUseCaseFactory.create(
                        MembersInjectors.noOp(), this.cacheProvider, this.preferencesProvider, this.networkProvider);
        this.mainPresenterProvider =
                IsReadyUseCaseFactory.create(
                        MembersInjectors.noOp(), this.cacheProvider, this.preferencesProvider, this.networkProvider);
        // DoubleCheck fetches the mapper from ArticleMapperProvider on the first get and reuses it
        // afterward, once per component instance.
        this.sessionManagerProvider = DoubleCheck.provider(ArticleMapperProvider.getInstance());
        // Needs all three use-case providers and the mapper provider already assigned; because of
        // DoubleCheck, the presenter's dependencies are resolved once, on the first get, and the
        // presenter is reused from then on.
        this.activityInjectorFactory =
                DoubleCheck.provider(StartupPresenterFactory.create(
                        this.settingsProvider,
                        this.loginPresenterProvider,
                        this.mainPresenterProvider,
                        this.sessionManagerProvider));
        // Must come after the presenter provider is assigned, since create receives that field's
        // current value.
        this.mainActivityInjector =
                MainActivity_MembersInjector.create(this.activityInjectorFactory);
    }

    @Override
    public Context getContext() {
        // Asks the AppComponent on every call; a null from it surfaces as a NullPointerException
        // from the adapter.
        return this.contextProvider.get();
    }

    @Override
    public void inject(MainActivity mainActivity) {
        // Fills MainActivity's injected members from the cached presenter provider; injecting the
        // same activity again sets them again with the same presenter.
        mainActivityInjector.injectMembers(mainActivity);
    }

    /**
     * The getter names follow the parent's methods, not the types they return. ThreadExecutor
     * comes from threadExecutor(), and PostExecutionThread from postExecutionThread().
     */
    @Override
    public ThreadExecutor threadExecutor() {
        return preferencesProvider.get();
    }

    @Override
    public PostExecutionThread postExecutionThread() {
        return networkProvider.get();
    }

    @Override
    public SessionSource getSessionStore() {
        // Like the other getters, this fetches from the AppComponent on each call without caching;
        // for example, getSessionStore yields a SessionSource through progressDaoProvider, while
        // getNetworkClient yields a SessionStore through lessonDaoProvider.
        return progressDaoProvider.get();
    }

    @Override
    public SessionStore getNetworkClient() {
        return lessonDaoProvider.get();
    }

    @Override
    public SettingsStore getApiService() {
        return lessonRepositoryProvider.get();
    }

    @Override
    public ItemSource getLoginService() {
        return userRepositoryProvider.get();
    }

    @Override
    public CategoryListSource getSyncService() {
        return statsRepositoryProvider.get();
    }

    @Override
    public ItemLookup getDataSource() {
        return quizRepositoryProvider.get();
    }

    @Override
    public SyncSource getCacheManager() {
        return cacheProvider.get();
    }

    @Override
    public EntityRepository getAuthenticator() {
        return bookmarkRepositoryProvider.get();
    }

    @Override
    public StatusSource getRequestFactory() {
        return historyRepositoryProvider.get();
    }

    @Override
    public GroupItem getMessageStore() {
        return studyDaoProvider.get();
    }

    @Override
    public EntityRepositoryLookup getUserRepository() {
        return syncRepositoryProvider.get();
    }

    @Override
    public GroupRepository getNotificationManager() {
        return sessionProvider.get();
    }

    /**
     * appComponent is mandatory; build() fails if it was never called.
     */
    public static final class Builder {
        /**
         * Null until appComponent is called; build checks it.
         */
        private AppComponent component;

        private Builder() {}

        public Builder appComponent(AppComponent appComponent) {
            // A null argument is rejected at once with a NullPointerException, so component stays
            // null only if this was never called; a second call replaces the earlier value.
            this.component = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Returns a new component on every call, so two builds from one builder share the
         * AppComponent but not the cached mapper or presenter.
         */
        public MainActivityInjector build() {
            if (component == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerActivityComponent(this);
        }
    }

    /**
     * Every nested adapter below works the same way: it keeps the AppComponent and, on each get,
     * calls one of its methods and throws a NullPointerException with the given message if the
     * result is null; nothing is cached.
     */
    private static class ContextProvider implements Provider<Context> {
        private final AppComponent component;

        ContextProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Context get() {
            // No caching: if the AppComponent returns a different Context later, getContext
            // returns that one too.
            return Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ThreadExecutorProvider implements Provider<ThreadExecutor> {
        private final AppComponent component;

        ThreadExecutorProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public ThreadExecutor get() {
            return Preconditions.checkNotNull(component.threadExecutor(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class PostExecutionThreadProvider implements Provider<PostExecutionThread> {
        private final AppComponent component;

        PostExecutionThreadProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public PostExecutionThread get() {
            return Preconditions.checkNotNull(component.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class SessionSourceProvider implements Provider<SessionSource> {
        private final AppComponent component;

        SessionSourceProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public SessionSource get() {
            // getSessionStore here returns a SessionSource; each adapter is named after the type
            // it returns, not the AppComponent method it calls.
            return Preconditions.checkNotNull(component.getSessionStore(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class SessionStoreProvider implements Provider<SessionStore> {
        private final AppComponent component;

        SessionStoreProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public SessionStore get() {
            return Preconditions.checkNotNull(component.getNetworkClient(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class SettingsStoreProvider implements Provider<SettingsStore> {
        private final AppComponent component;

        SettingsStoreProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public SettingsStore get() {
            return Preconditions.checkNotNull(component.getApiService(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class CategoryListSourceProvider implements Provider<CategoryListSource> {
        private final AppComponent component;

        CategoryListSourceProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public CategoryListSource get() {
            return Preconditions.checkNotNull(component.getSyncService(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ItemSourceProvider implements Provider<ItemSource> {
        private final AppComponent component;

        ItemSourceProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public ItemSource get() {
            return Preconditions.checkNotNull(component.getLoginService(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class SyncSourceProvider implements Provider<SyncSource> {
        private final AppComponent component;

        SyncSourceProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public SyncSource get() {
            return Preconditions.checkNotNull(component.getCacheManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ItemLookupProvider implements Provider<ItemLookup> {
        private final AppComponent component;

        ItemLookupProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public ItemLookup get() {
            return Preconditions.checkNotNull(component.getDataSource(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class StatusSourceProvider implements Provider<StatusSource> {
        private final AppComponent component;

        StatusSourceProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public StatusSource get() {
            return Preconditions.checkNotNull(component.getRequestFactory(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class GroupItemProvider implements Provider<GroupItem> {
        private final AppComponent component;

        GroupItemProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public GroupItem get() {
            return Preconditions.checkNotNull(component.getMessageStore(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class GroupRepositoryProvider implements Provider<GroupRepository> {
        private final AppComponent component;

        GroupRepositoryProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public GroupRepository get() {
            return Preconditions.checkNotNull(component.getNotificationManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class EntityRepositoryLookupProvider implements Provider<EntityRepositoryLookup> {
        private final AppComponent component;

        EntityRepositoryLookupProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public EntityRepositoryLookup get() {
            return Preconditions.checkNotNull(component.getUserRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class EntityRepositoryProvider implements Provider<EntityRepository> {
        private final AppComponent component;

        EntityRepositoryProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public EntityRepository get() {
            return Preconditions.checkNotNull(component.getAuthenticator(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
