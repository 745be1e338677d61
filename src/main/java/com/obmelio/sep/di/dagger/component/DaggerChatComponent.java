/*
 * Builds one chat-scope object graph on top of an AppComponent that must be supplied through the
 * Builder. The constructor runs initialize once, and initialize creates every provider in
 * dependency order. inject then pulls a MessagePresenter through that chain into a ChatFrame's
 * fields. Nothing is asked of the AppComponent until a provider's get or a getter is called, and
 * each such call asks the parent again rather than keeping the result.
 */
package com.obmelio.sep.di.dagger.component;

import android.content.Context;

import com.obmelio.b.usecase.FetchProfileProvider;
import com.obmelio.b.usecase.FetchProfileUseCase;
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
import com.obmelio.sep.di.component.AppComponent;
import com.obmelio.sep.di.component.ChatComponent;
import com.obmelio.sep.mapper.AuthorMapper;
import com.obmelio.sep.mapper.AuthorMapperProvider;
import com.obmelio.sep.presenter.MessagePresenter;
import com.obmelio.sep.presenter.MessagePresenterFactory;
import com.obmelio.sep.view.frame.ChatFrame;
import com.obmelio.sep.view.frame.ChatFrame_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Chat graph, in Dagger's generated style: FetchProfileUseCase over the parent's
 * EntityRepositoryLookup plus an AuthorMapper make the MessagePresenter that ChatFrame receives.
 * The parent's bindings are served again through this component's getters.
 */
public final class DaggerChatComponent implements ChatComponent {
    private Provider<EntityRepositoryLookup> entityRepositoryLookupProvider;
    private Provider<ThreadExecutor> threadExecutorProvider;
    private Provider<PostExecutionThread> postExecutionThreadProvider;
    private Provider<FetchProfileUseCase> fetchProfileUseCaseProvider;
    private Provider<AuthorMapper> authorMapperProvider;
    private Provider<MessagePresenter> messagePresenterProvider;
    private MembersInjector<ChatFrame> chatFrameMembersInjector;
    /**
     * Kept for the getters that go straight to the parent instead of through a provider.
     */
    private AppComponent appComponent;

    private DaggerChatComponent(Builder builder) {
        // Checked only when assertions are enabled; the private constructor is reached only from
        // Builder.build, which has already rejected a missing appComponent.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.appComponent = builder.appComponent;
        // The order of these assignments matters because each factory captures the earlier fields'
        // current values. Moving a line above the one that sets its input would hand a null
        // provider to that factory.
        this.entityRepositoryLookupProvider = new EntityRepositoryLookupProvider(builder.appComponent);
        this.threadExecutorProvider = new ThreadExecutorProvider(builder.appComponent);
        this.postExecutionThreadProvider = new PostExecutionThreadProvider(builder.appComponent);
        this.fetchProfileUseCaseProvider =
                FetchProfileProvider.create(
                        MembersInjectors.noOp(),
                        this.entityRepositoryLookupProvider,
                        this.threadExecutorProvider,
                        this.postExecutionThreadProvider);
        // DoubleCheck memoises the mapper, so every presenter made by this component instance
        // shares one AuthorMapper, created on first request; another DaggerChatComponent gets its
        // own.
        this.authorMapperProvider = DoubleCheck.provider(AuthorMapperProvider.getInstance());
        // Only the mapper is cached here; the presenter and use case providers are not wrapped, so
        // any reuse across inject calls depends on their factories.
        this.messagePresenterProvider =
                MessagePresenterFactory.create(this.authorMapperProvider, this.fetchProfileUseCaseProvider);
        this.chatFrameMembersInjector = ChatFrame_MembersInjector.create(this.messagePresenterProvider);
    }

    @Override
    public void inject(ChatFrame chatFrame) {
        // Fills the frame's injected members from messagePresenterProvider; calling it again on
        // the same frame sets them afresh.
        chatFrameMembersInjector.injectMembers(chatFrame);
    }

    /**
     * Turns a null from a parent getter into a NullPointerException with this message at the
     * moment of the call, not later where the value is used.
     */
    private static <T> T notNull(T instance) {
        return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Context getContext() {
        return notNull(appComponent.getContext());
    }

    @Override
    public ThreadExecutor threadExecutor() {
        // Goes through the same provider the use case receives, so ThreadExecutorProvider's null
        // check applies here too.
        return threadExecutorProvider.get();
    }

    @Override
    public PostExecutionThread postExecutionThread() {
        return postExecutionThreadProvider.get();
    }

    @Override
    public SessionSource getSessionStore() {
        return notNull(appComponent.getSessionStore());
    }

    @Override
    public SessionStore getNetworkClient() {
        return notNull(appComponent.getNetworkClient());
    }

    @Override
    public SettingsStore getApiService() {
        return notNull(appComponent.getApiService());
    }

    @Override
    public ItemSource getLoginService() {
        return notNull(appComponent.getLoginService());
    }

    @Override
    public CategoryListSource getSyncService() {
        return notNull(appComponent.getSyncService());
    }

    @Override
    public ItemLookup getDataSource() {
        return notNull(appComponent.getDataSource());
    }

    @Override
    public SyncSource getCacheManager() {
        return notNull(appComponent.getCacheManager());
    }

    @Override
    public EntityRepository getAuthenticator() {
        return notNull(appComponent.getAuthenticator());
    }

    @Override
    public StatusSource getRequestFactory() {
        return notNull(appComponent.getRequestFactory());
    }

    @Override
    public GroupItem getMessageStore() {
        return notNull(appComponent.getMessageStore());
    }

    @Override
    public EntityRepositoryLookup getUserRepository() {
        // Served through the provider rather than appComponent directly, which ends in the same
        // parent call and null check.
        return entityRepositoryLookupProvider.get();
    }

    @Override
    public GroupRepository getNotificationManager() {
        return notNull(appComponent.getNotificationManager());
    }

    /**
     * appComponent is required; build() fails without it.
     */
    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {}

        public ChatComponent build() {
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerChatComponent(this);
        }

        public Builder appComponent(AppComponent appComponent) {
            // A null argument fails here with a NullPointerException before build is reached;
            // calling the setter twice keeps the last value.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Each get forwards to the parent and stores nothing, so whether one or many instances appear
     * is decided by the AppComponent.
     */
    private static class EntityRepositoryLookupProvider implements Provider<EntityRepositoryLookup> {
        private final AppComponent appComponent;

        EntityRepositoryLookupProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public EntityRepositoryLookup get() {
            return notNull(appComponent.getUserRepository());
        }
    }

    /**
     * Same forwarding pattern, for the executor passed to FetchProfileProvider.
     */
    private static class ThreadExecutorProvider implements Provider<ThreadExecutor> {
        private final AppComponent appComponent;

        ThreadExecutorProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ThreadExecutor get() {
            return notNull(appComponent.threadExecutor());
        }
    }

    /**
     * Same forwarding pattern again, for the third input FetchProfileProvider receives.
     */
    private static class PostExecutionThreadProvider implements Provider<PostExecutionThread> {
        private final AppComponent appComponent;

        PostExecutionThreadProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public PostExecutionThread get() {
            return notNull(appComponent.postExecutionThread());
        }
    }
}
