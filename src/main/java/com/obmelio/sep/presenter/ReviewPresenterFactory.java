/*
 * Supplies ReviewPresenter instances to a Dagger graph from four providers, reading each provider
 * once per presenter. The provider names differ from the presenter's parameter names, so the types
 * show the mapping: CheckCachedUseCase feeds cardSaver, ValidateUseCase feeds savedStateLoader,
 * LoginUseCase feeds cardDeleter, and ListingMapper feeds ratingRepository.
 */
package com.obmelio.sep.presenter;

import com.obmelio.b.usecase.CheckCachedUseCase;
import com.obmelio.b.usecase.LoginUseCase;
import com.obmelio.b.usecase.ValidateUseCase;
import com.obmelio.sep.mapper.ListingMapper;

/**
 * Builds a new ReviewPresenter on every get() call.
 */
public final class ReviewPresenterFactory implements dagger.internal.Factory {
    private final javax.inject.Provider<CheckCachedUseCase> reviewCallbackRepoProvider;
    private final javax.inject.Provider<ValidateUseCase> senderProvider;
    private final javax.inject.Provider<LoginUseCase> readerProvider;
    private final javax.inject.Provider<ListingMapper> ratingRepositoryProvider;

    /**
     * Only stores the providers. The asserts check for null only when assertions are enabled;
     * otherwise a null provider fails later in createPresenter.
     */
    public ReviewPresenterFactory(javax.inject.Provider<CheckCachedUseCase> reviewCallbackRepoProvider, javax.inject.Provider<ValidateUseCase> senderProvider, javax.inject.Provider<LoginUseCase> readerProvider, javax.inject.Provider<ListingMapper> ratingRepositoryProvider) {
        assert reviewCallbackRepoProvider != null;
        this.reviewCallbackRepoProvider = reviewCallbackRepoProvider;
        assert senderProvider != null;
        this.senderProvider = senderProvider;
        assert readerProvider != null;
        this.readerProvider = readerProvider;
        assert ratingRepositoryProvider != null;
        this.ratingRepositoryProvider = ratingRepositoryProvider;
    }

    public static dagger.internal.Factory<ReviewPresenter> create(javax.inject.Provider<CheckCachedUseCase> reviewCallbackRepoProvider, javax.inject.Provider<ValidateUseCase> senderProvider, javax.inject.Provider<LoginUseCase> readerProvider, javax.inject.Provider<ListingMapper> ratingRepositoryProvider) {  
        return new ReviewPresenterFactory(reviewCallbackRepoProvider, senderProvider, readerProvider, ratingRepositoryProvider);
    }

    /**
     * Argument order follows the ReviewPresenter constructor, which takes the CheckCachedUseCase
     * before the ValidateUseCase.
     */
    public ReviewPresenter createPresenter() {
        return new ReviewPresenter(
                reviewCallbackRepoProvider.get(),
                senderProvider.get(),
                readerProvider.get(),
                ratingRepositoryProvider.get()
        );
    }

    @Override
    public Object get() {
        return createPresenter();
    }
}
