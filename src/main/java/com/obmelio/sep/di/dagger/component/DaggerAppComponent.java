/*
 * Builds the app's object graph by hand in the shape of Dagger's generated code. The Builder takes
 * an AppModule, the constructor calls initialize, and initialize wires one Provider per data
 * source from its factory, passing each factory the Context provider and a mapper provider. Every
 * data-source provider is wrapped in DoubleCheck, so its first get() builds the instance and every
 * later call returns that same object. The public accessors only call get(), so an accessor's name
 * says nothing about which object it returns; the field it reads does.
 */
package com.obmelio.sep.di.dagger.component;

import android.content.Context;

import com.obmelio.data.AuthorRepository;
import com.obmelio.data.AuthorRepositoryFactory;
import com.obmelio.data.CacheFactory;
import com.obmelio.data.CategoryRepository;
import com.obmelio.data.CategoryRepositoryFactory;
import com.obmelio.data.FirebaseAuthRepository;
import com.obmelio.data.LessonDataRepository;
import com.obmelio.data.LessonDataRepositoryFactory;
import com.obmelio.data.LessonDetailLoader;
import com.obmelio.data.LessonDetailLoaderFactory;
import com.obmelio.data.LessonPager;
import com.obmelio.data.LessonPagerFactory;
import com.obmelio.data.LessonRepository;
import com.obmelio.data.LessonRepositoryFactory;
import com.obmelio.data.LessonTracker;
import com.obmelio.data.LessonTrackerFactory;
import com.obmelio.data.PagedLessonSource;
import com.obmelio.data.ProgramListFactory;
import com.obmelio.data.ProgramListSource;
import com.obmelio.data.StoreFactory;
import com.obmelio.data.SubjectListFactory;
import com.obmelio.data.SubjectListSource;
import com.obmelio.data.ValueChildListener;
import com.obmelio.data.ValueChildListenerFactory;
import com.obmelio.data.source.mapper.AuthorMapperProvider;
import com.obmelio.data.source.mapper.CategoryMapperProvider;
import com.obmelio.data.source.mapper.EmptyModelProvider;
import com.obmelio.data.source.mapper.EpisodeMapper;
import com.obmelio.data.source.mapper.EpisodeMapperProvider;
import com.obmelio.data.source.mapper.FlashcardMapperProvider;
import com.obmelio.data.source.mapper.LessonMapperProvider;
import com.obmelio.data.source.mapper.MediaMapperProvider;
import com.obmelio.data.source.mapper.ProgressMapperProvider;
import com.obmelio.data.source.mapper.SubjectMapperProvider;
import com.obmelio.data.source.mapper.UserMapperProvider;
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
import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.executor.BackgroundExecutor;
import com.obmelio.executor.BackgroundExecutorProvider;
import com.obmelio.sep.SchedulerProvider;
import com.obmelio.sep.SchedulerProviderFactory;
import com.obmelio.sep.di.component.AppComponent;
import com.obmelio.sep.di.dagger.module.AppModule;
import com.obmelio.sep.di.dagger.module.AppModule_ProvideContextFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The root component, in Dagger's generated style: AppModule gives the Context, and the committed
 * factories build the data layer from it. Executors and data sources are singletons of this
 * component (DoubleCheck); mappers are made fresh for each data source.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Each provider field is filled once in initialize and never reassigned afterward.
     */
    private Provider<Context> provideContextProvider;
    private Provider<BackgroundExecutor> backgroundExecutorProvider;
    private Provider<SchedulerProvider> schedulerProvider;
    /**
     * episodeMapperProvider is the only mapper provider kept in a field, because two factories
     * below take it. It is not wrapped in DoubleCheck, so the component does not cache the mappers
     * it hands out.
     */
    private Provider<EpisodeMapper> episodeMapperProvider;
    private Provider<SubjectListSource> subjectListSourceProvider;
    private Provider<PagedLessonSource> pagedLessonSourceProvider;
    private Provider<LessonPager> lessonPagerProvider;
    private Provider<ProgramListSource> programListSourceProvider;
    private Provider<CategoryRepository> categoryRepositoryProvider;
    private Provider<LessonDataRepository> lessonDataRepositoryProvider;
    private Provider<LessonTracker> lessonTrackerProvider;
    private Provider<FirebaseAuthRepository> firebaseAuthRepositoryProvider;
    private Provider<LessonDetailLoader> lessonDetailLoaderProvider;
    private Provider<ValueChildListener> valueChildListenerProvider;
    private Provider<AuthorRepository> authorRepositoryProvider;
    private Provider<LessonRepository> lessonRepositoryProvider;

    private DaggerAppComponent(Builder builder) {
        // The assert runs only when assertions are enabled; the constructor is private and is
        // called only from build() with the Builder itself, so a null builder cannot arrive from
        // outside.
        assert builder != null;
        initialize(builder);
    }

    /**
     * Returns a fresh Builder with no AppModule; appModule(...) must be called before build().
     */
    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // The Context provider must be assigned first, because the factories below receive this
        // Provider object when they are created; moving this line down would hand them null.
        this.provideContextProvider =
                DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.appModule));
        // BackgroundExecutor and SchedulerProvider each become a single instance, later returned
        // as ThreadExecutor and PostExecutionThread.
        this.backgroundExecutorProvider = DoubleCheck.provider(BackgroundExecutorProvider.create());
        this.schedulerProvider = DoubleCheck.provider(SchedulerProviderFactory.getInstance());
        this.episodeMapperProvider = EpisodeMapperProvider.getInstance();
        // MembersInjectors.noOp() means no field injection runs on the built object; it gets only
        // the constructor arguments these factories supply.
        this.subjectListSourceProvider =
                DoubleCheck.provider(SubjectListFactory.create(
                        MembersInjectors.noOp(), provideContextProvider, ProgressMapperProvider.getInstance()));
        // This factory and LessonPagerFactory below receive the same episodeMapperProvider object;
        // whether they share one mapper depends on what that provider returns on each call.
        this.pagedLessonSourceProvider =
                DoubleCheck.provider(StoreFactory.create(
                        MembersInjectors.noOp(), provideContextProvider, episodeMapperProvider));
        this.lessonPagerProvider =
                DoubleCheck.provider(LessonPagerFactory.create(
                        MembersInjectors.noOp(), provideContextProvider, episodeMapperProvider));
        // ProgramListFactory and CategoryRepositoryFactory take only a mapper provider and no
        // Context, unlike the other data sources.
        this.programListSourceProvider =
                DoubleCheck.provider(ProgramListFactory.create(SubjectMapperProvider.getInstance()));
        this.categoryRepositoryProvider =
                DoubleCheck.provider(CategoryRepositoryFactory.create(CategoryMapperProvider.getInstance()));
        this.lessonDataRepositoryProvider =
                DoubleCheck.provider(LessonDataRepositoryFactory.create(
                        MembersInjectors.noOp(), provideContextProvider, MediaMapperProvider.getInstance()));
        // LessonTrackerFactory takes only the no-op injector and the Context provider, with no
        // mapper.
        this.lessonTrackerProvider =
                DoubleCheck.provider(LessonTrackerFactory.create(MembersInjectors.noOp(), provideContextProvider));
        this.firebaseAuthRepositoryProvider =
                DoubleCheck.provider(CacheFactory.create(
                        MembersInjectors.noOp(), provideContextProvider, UserMapperProvider.getInstance()));
        this.lessonDetailLoaderProvider =
                DoubleCheck.provider(LessonDetailLoaderFactory.create(
                        MembersInjectors.noOp(), provideContextProvider, LessonMapperProvider.getInstance()));
        this.valueChildListenerProvider =
                DoubleCheck.provider(ValueChildListenerFactory.create(
                        MembersInjectors.noOp(), provideContextProvider, EmptyModelProvider.getInstance()));
        this.authorRepositoryProvider =
                DoubleCheck.provider(AuthorRepositoryFactory.create(
                        MembersInjectors.noOp(), provideContextProvider, AuthorMapperProvider.getInstance()));
        this.lessonRepositoryProvider =
                DoubleCheck.provider(LessonRepositoryFactory.create(
                        MembersInjectors.noOp(), provideContextProvider, FlashcardMapperProvider.getInstance()));
    }

    @Override
    public Context getContext() {
        // Each accessor calls get() on a DoubleCheck provider, so the first call builds the object
        // and every later call returns that same instance.
        return provideContextProvider.get();
    }

    @Override
    public ThreadExecutor threadExecutor() {
        return backgroundExecutorProvider.get();
    }

    @Override
    public PostExecutionThread postExecutionThread() {
        return schedulerProvider.get();
    }

    @Override
    public SessionSource getSessionStore() {
        // Returns the SubjectListSource singleton typed as SessionSource; the method name does not
        // match the object returned.
        return subjectListSourceProvider.get();
    }

    @Override
    public SessionStore getNetworkClient() {
        // Returns the PagedLessonSource singleton built by StoreFactory, typed as SessionStore.
        return pagedLessonSourceProvider.get();
    }

    @Override
    public SettingsStore getApiService() {
        // Returns the LessonPager singleton as a SettingsStore.
        return lessonPagerProvider.get();
    }

    @Override
    public ItemSource getLoginService() {
        return programListSourceProvider.get();
    }

    @Override
    public CategoryListSource getSyncService() {
        return categoryRepositoryProvider.get();
    }

    @Override
    public ItemLookup getDataSource() {
        return lessonDataRepositoryProvider.get();
    }

    @Override
    public SyncSource getCacheManager() {
        // Returns the LessonTracker singleton as a SyncSource, the type the listing use cases take
        // in their constructors.
        return lessonTrackerProvider.get();
    }

    @Override
    public EntityRepository getAuthenticator() {
        // Returns the FirebaseAuthRepository singleton built by CacheFactory, typed as
        // EntityRepository.
        return firebaseAuthRepositoryProvider.get();
    }

    @Override
    public StatusSource getRequestFactory() {
        return lessonDetailLoaderProvider.get();
    }

    @Override
    public GroupItem getMessageStore() {
        return valueChildListenerProvider.get();
    }

    @Override
    public EntityRepositoryLookup getUserRepository() {
        // Returns the AuthorRepository singleton as an EntityRepositoryLookup.
        return authorRepositoryProvider.get();
    }

    @Override
    public GroupRepository getNotificationManager() {
        return lessonRepositoryProvider.get();
    }

    /**
     * appModule is required; build() fails without it.
     */
    public static final class Builder {
        private AppModule appModule;

        private Builder() {}

        public AppComponent build() {
            // build() throws IllegalStateException naming AppModule when appModule(...) was never
            // called, so no component is created without a Context source.
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            // initialize reads builder.appModule once, at construction, so calling appModule on
            // this Builder afterward does not affect the component already built.
            return new DaggerAppComponent(this);
        }

        public Builder appModule(AppModule appModule) {
            // Preconditions.checkNotNull throws NullPointerException at once on null, so the
            // failure shows at this call rather than later at build().
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }
    }
}
