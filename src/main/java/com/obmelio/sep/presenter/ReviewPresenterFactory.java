package com.obmelio.sep.presenter;

import com.obmelio.b.usecase.CheckCachedUseCase;
import com.obmelio.b.usecase.LoginUseCase;
import com.obmelio.b.usecase.ValidateUseCase;
import com.obmelio.sep.mapper.ListingMapper;

/**
 * Builds a new ReviewPresenter on every c() call.
 */
public final class ReviewPresenterFactory implements b.a.b_2 {
    private final javax.a.a_2<CheckCachedUseCase> reviewCallbackRepoProvider;
    private final javax.a.a_2<ValidateUseCase> senderProvider;
    private final javax.a.a_2<LoginUseCase> readerProvider;
    private final javax.a.a_2<ListingMapper> ratingRepositoryProvider;

    public ReviewPresenterFactory(javax.a.a_2<CheckCachedUseCase> reviewCallbackRepoProvider, javax.a.a_2<ValidateUseCase> senderProvider, javax.a.a_2<LoginUseCase> readerProvider, javax.a.a_2<ListingMapper> ratingRepositoryProvider) {
        // These asserts are checked only when assertions are enabled; otherwise a null provider
        // fails later, in createPresenter.
        assert reviewCallbackRepoProvider != null;
        this.reviewCallbackRepoProvider = reviewCallbackRepoProvider;
        assert senderProvider != null;
        this.senderProvider = senderProvider;
        assert readerProvider != null;
        this.readerProvider = readerProvider;
        assert ratingRepositoryProvider != null;
        this.ratingRepositoryProvider = ratingRepositoryProvider;
    }

    public static b.a.b_2<ReviewPresenter> create(javax.a.a_2<CheckCachedUseCase> reviewCallbackRepoProvider, javax.a.a_2<ValidateUseCase> senderProvider, javax.a.a_2<LoginUseCase> readerProvider, javax.a.a_2<ListingMapper> ratingRepositoryProvider) {  
        return new ReviewPresenterFactory(reviewCallbackRepoProvider, senderProvider, readerProvider, ratingRepositoryProvider);
    }

    /**
     * The order must match ReviewPresenter's constructor: reviewCallbackRepo first, then sender,
     * reader and ratingRepository.
     */
    public ReviewPresenter createPresenter() {
        return new ReviewPresenter(
                reviewCallbackRepoProvider.c(),
                senderProvider.c(),
                readerProvider.c(),
                ratingRepositoryProvider.c()
        );
    }

    @Override
    public Object c() {
        return createPresenter();
    }
}
