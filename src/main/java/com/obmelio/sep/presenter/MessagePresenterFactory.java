/*
 * Supplies MessagePresenter instances to a Dagger graph from two providers: one for the
 * AuthorMapper and one for the FetchProfileUseCase. The static create method is the entry point.
 * No instance is cached, so each presenter has its own query and listener state.
 */
package com.obmelio.sep.presenter;

import com.obmelio.b.usecase.FetchProfileUseCase;
import com.obmelio.sep.mapper.AuthorMapper;

/**
 * Builds a new MessagePresenter on every get() call. The argument order follows the package-private
 * constructor, and the asserts run only with assertions enabled.
 */
public final class MessagePresenterFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<AuthorMapper> repositoryProvider;
    private final javax.inject.Provider<FetchProfileUseCase> databaseProvider;

    public MessagePresenterFactory(
            javax.inject.Provider<AuthorMapper> repositoryProvider,
            javax.inject.Provider<FetchProfileUseCase> databaseProvider) {
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert databaseProvider != null;
        this.databaseProvider = databaseProvider;
    }

    public static dagger.internal.Factory<MessagePresenter> create(
            javax.inject.Provider<AuthorMapper> repositoryProvider,
            javax.inject.Provider<FetchProfileUseCase> databaseProvider) {
        return new MessagePresenterFactory(repositoryProvider, databaseProvider);
    }

    /**
     * Reads each provider once per presenter, mapper first, in the constructor's parameter order.
     */
    public MessagePresenter createPresenter() {
        return new MessagePresenter(
                repositoryProvider.get(),
                databaseProvider.get());
    }

    @Override
    public Object get() {
        return createPresenter();
    }
}
