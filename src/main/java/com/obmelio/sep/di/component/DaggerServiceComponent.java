/*
 * Builds the objects that ApplicationService and LessonListFrame need from an AppComponent.
 * initialize sets adapter providers that call AppComponent methods, passes them together with the
 * shared executor and post-execution adapters into use-case factories, and combines those into a
 * ContentPresenter for the frame and an ItemInteractor for the service. The two inject overloads
 * then pass each target to its own members injector. Both mappers are cached with DoubleCheck per
 * component, while the presenter and interactor providers are not wrapped, so no caching is added
 * for them here.
 */
package com.obmelio.sep.di.component;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;
import com.obmelio.data2.ItemLookup;
import com.obmelio.data2.SessionSource;
import com.obmelio.data2.SessionStore;
import com.obmelio.data2.SettingsStore;
import com.obmelio.data2.SyncSource;
import com.obmelio.b.usecase.ClearCacheUseCase;
import com.obmelio.b.usecase.ClearCacheUseCaseFactory;
import com.obmelio.b.usecase.GetPageUseCase;
import com.obmelio.b.usecase.GetPageUseCaseFactory;
import com.obmelio.b.usecase.EpisodeListingUseCase;
import com.obmelio.b.usecase.SimpleListingProvider;
import com.obmelio.b.usecase.ProgramListingUseCase;
import com.obmelio.b.usecase.ProgramListingProvider;
import com.obmelio.b.usecase.FieldListingUseCase;
import com.obmelio.b.usecase.BasicListingProvider;
import com.obmelio.b.usecase.SavePageUseCase;
import com.obmelio.b.usecase.SavePageUseCaseFactory;
import com.obmelio.b.usecase.UpdatePageUseCase;
import com.obmelio.b.usecase.UpdatePageUseCaseFactory;
import com.obmelio.sep.ApplicationService;
import com.obmelio.sep.ItemInteractor;
import com.obmelio.sep.ItemInteractorFactory;
import com.obmelio.sep.ServiceMembersInjector;
import com.obmelio.sep.mapper.ContentMapper;
import com.obmelio.sep.mapper.ContentMapperProvider;
import com.obmelio.sep.mapper.HeaderMapper;
import com.obmelio.sep.mapper.HeaderMapperProvider;
import com.obmelio.sep.presenter.ContentPresenter;
import com.obmelio.sep.presenter.ContentPresenterFactory;
import com.obmelio.sep.view.frame.LessonListFrame;
import com.obmelio.sep.view.frame.LessonListFrame_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerServiceComponent implements FrameInjector {
    private Provider<GetPageUseCase> syncRepositoryProvider;
    private Provider<ProgramListingUseCase> bookmarkRepositoryProvider;
    private Provider<EpisodeListingUseCase> historyRepositoryProvider;
    private Provider<FieldListingUseCase> statsRepositoryProvider;
    /**
     * Cached ContentMapper; this one provider feeds both the ContentPresenter and the
     * ItemInteractor, so both see one mapper instance per component.
     */
    private Provider<ContentMapper> settingsProvider;
    /**
     * Cached HeaderMapper, used only by the ItemInteractor.
     */
    private Provider<HeaderMapper> preferencesProvider;
    /**
     * Holds the ThreadExecutor adapter and is passed to every use-case factory, along with
     * networkProvider for the PostExecutionThread; other field names in this class do not match
     * their types either.
     */
    private Provider<ThreadExecutor> localStoreProvider;
    private Provider<PostExecutionThread> networkProvider;
    private Provider<SessionSource> progressDaoProvider;
    private Provider<UpdatePageUseCase> progressRepositoryProvider;
    private Provider<SessionStore> databaseProvider;
    private Provider<SavePageUseCase> lessonRepositoryProvider;
    private Provider<SettingsStore> lessonDaoProvider;
    private Provider<ClearCacheUseCase> quizRepositoryProvider;
    private Provider<ContentPresenter> lessonListPresenterProvider;
    private Provider<SyncSource> cacheProvider;
    private Provider<ItemLookup> studyDaoProvider;
    private Provider<ItemInteractor> sessionManagerProvider;
    private MembersInjector<LessonListFrame> lessonListFrameInjector;
    private MembersInjector<ApplicationService> serviceInjector;

    /**
     * Reached only through Builder.build, after the AppComponent null check.
     */
    private DaggerServiceComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Each provider is assigned before the first factory that takes it, because create
        // receives the field's current value; moving a factory call above its inputs would pass
        // null. For example, the executor and post-execution adapters must exist before
        // SavePageUseCaseFactory runs.
        this.settingsProvider = DoubleCheck.provider(ContentMapperProvider.getInstance());
        this.databaseProvider = new SessionStoreProvider(builder.component);
        this.localStoreProvider = new ThreadExecutorProvider(builder.component);
        this.networkProvider = new PostExecutionThreadProvider(builder.component);
        // The save, update and clear use cases each take their own store adapter (SessionStore,
        // SessionSource, SettingsStore) plus the same executor pair, with a no-op members
        // injector.
        this.lessonRepositoryProvider =
                SavePageUseCaseFactory.create(
                        MembersInjectors.noOp(), this.databaseProvider, this.localStoreProvider, this.networkProvider);
        this.progressDaoProvider = new SessionSourceProvider(builder.component);
        this.progressRepositoryProvider =
                UpdatePageUseCaseFactory.create(
                        MembersInjectors.noOp(), this.progressDaoProvider, this.localStoreProvider, this.networkProvider);
        this.lessonDaoProvider = new SettingsStoreProvider(builder.component);
        this.quizRepositoryProvider =
                ClearCacheUseCaseFactory.create(
                        MembersInjectors.noOp(), this.lessonDaoProvider, this.localStoreProvider, this.networkProvider);
        // Not wrapped in DoubleCheck; its inputs are the content mapper and the save, update and
        // clear use-case providers.
        this.lessonListPresenterProvider =
                ContentPresenterFactory.create(
                        this.settingsProvider,
                        this.lessonRepositoryProvider,
                        this.progressRepositoryProvider,
                        this.quizRepositoryProvider);
        // Must follow the presenter provider assignment, since create receives that field's
        // current value.
        this.lessonListFrameInjector =
                LessonListFrame_MembersInjector.create(this.lessonListPresenterProvider);
        this.preferencesProvider = DoubleCheck.provider(HeaderMapperProvider.getInstance());
        this.cacheProvider = new SyncSourceProvider(builder.component);
        // The three listing use cases all read from the one SyncSource adapter and differ only in
        // which factory creates them.
        this.bookmarkRepositoryProvider =
                ProgramListingProvider.create(
                        MembersInjectors.noOp(), this.cacheProvider, this.localStoreProvider, this.networkProvider);
        this.historyRepositoryProvider =
                SimpleListingProvider.create(
                        MembersInjectors.noOp(), this.cacheProvider, this.localStoreProvider, this.networkProvider);
        this.statsRepositoryProvider =
                BasicListingProvider.create(
                        MembersInjectors.noOp(), this.cacheProvider, this.localStoreProvider, this.networkProvider);
        this.studyDaoProvider = new ItemLookupProvider(builder.component);
        // GetPageUseCase is the only use case fed from the ItemLookup adapter.
        this.syncRepositoryProvider =
                GetPageUseCaseFactory.create(
                        MembersInjectors.noOp(), this.studyDaoProvider, this.localStoreProvider, this.networkProvider);
        // Needs both mappers, the three listing providers and the page provider, so it is assigned
        // after all of them.
        this.sessionManagerProvider =
                ItemInteractorFactory.create(
                        this.preferencesProvider,
                        this.settingsProvider,
                        this.bookmarkRepositoryProvider,
                        this.historyRepositoryProvider,
                        this.statsRepositoryProvider,
                        this.syncRepositoryProvider);
        // Assigned last; inject(ApplicationService) depends on it.
        this.serviceInjector = ServiceMembersInjector.create(this.sessionManagerProvider);
    }

    @Override
    public void inject(ApplicationService service) {
        // Which overload runs is chosen at compile time by the argument's static type.
        serviceInjector.injectMembers(service);
    }

    @Override
    public void inject(LessonListFrame frame) {
        lessonListFrameInjector.injectMembers(frame);
    }

    /**
     * appComponent must be called before build(); there are no defaults.
     */
    public static final class Builder {
        private AppComponent component;

        private Builder() {}

        public Builder appComponent(AppComponent appComponent) {
            // Null is rejected here at once, so build's check only catches the case where this was
            // never called; calling it again overwrites the earlier value.
            this.component = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public FrameInjector build() {
            // Covers a build() call made without any appComponent call. The message names the
            // missing type.
            if (component == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            // Each build creates a separate component with its own cached mappers.
            return new DaggerServiceComponent(this);
        }
    }

    /**
     * Each nested adapter calls its AppComponent method on every get and throws a
     * NullPointerException with the message shown if that returns null; here SessionStore comes
     * from getNetworkClient.
     */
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

    /**
     * ThreadExecutor comes from threadExecutor(), and PostExecutionThread (next adapter) from
     * postExecutionThread().
     */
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

    /**
     * SyncSource comes from getCacheManager and feeds all three listing use cases.
     */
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

    /**
     * ItemLookup comes from getDataSource and feeds only GetPageUseCase.
     */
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

    /**
     * SettingsStore comes from getApiService and feeds only ClearCacheUseCase.
     */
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

    /**
     * getSessionStore here returns a SessionSource, which feeds UpdatePageUseCase.
     */
    private static class SessionSourceProvider implements Provider<SessionSource> {
        private final AppComponent component;

        SessionSourceProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public SessionSource get() {
            return Preconditions.checkNotNull(component.getSessionStore(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
