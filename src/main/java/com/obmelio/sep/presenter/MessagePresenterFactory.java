package com.obmelio.sep.presenter;

import com.obmelio.b.usecase.FetchProfileUseCase;
import com.obmelio.sep.mapper.AuthorMapper;

/**
 * Builds a new MessagePresenter on every c() call. The argument order follows the package-private
 * constructor, and the asserts run only with assertions enabled.
 */
public final class MessagePresenterFactory implements b.a.b_2 {
    private final javax.a.a_2<AuthorMapper> repositoryProvider;
    private final javax.a.a_2<FetchProfileUseCase> databaseProvider;

    public MessagePresenterFactory(
            javax.a.a_2<AuthorMapper> repositoryProvider,
            javax.a.a_2<FetchProfileUseCase> databaseProvider) {
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert databaseProvider != null;
        this.databaseProvider = databaseProvider;
    }

    public static b.a.b_2<MessagePresenter> create(
            javax.a.a_2<AuthorMapper> repositoryProvider,
            javax.a.a_2<FetchProfileUseCase> databaseProvider) {
        return new MessagePresenterFactory(repositoryProvider, databaseProvider);
    }

    public MessagePresenter createPresenter() {
        return new MessagePresenter(
                repositoryProvider.c(),
                databaseProvider.c());
    }

    @Override
    public Object c() {
        return createPresenter();
    }
}
