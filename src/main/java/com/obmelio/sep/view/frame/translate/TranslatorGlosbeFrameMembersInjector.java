/*
 * Fills the presenter field of a TranslatorGlosbeFrame with a ReviewPresenter from the provider:
 * create wraps the provider, and each injectMembers call fetches from it.
 */
package com.obmelio.sep.view.frame.translate;

import com.obmelio.sep.presenter.ReviewPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TranslatorGlosbeFrameMembersInjector implements MembersInjector<TranslatorGlosbeFrame> {
    private final Provider<ReviewPresenter> glosbePresenterProvider;

    public TranslatorGlosbeFrameMembersInjector(Provider<ReviewPresenter> glosbePresenterProvider) {
        // Checked only when assertions are enabled; otherwise a null provider fails only when
        // injectMembers calls get.
        assert glosbePresenterProvider != null;
        this.glosbePresenterProvider = glosbePresenterProvider;
    }

    public static MembersInjector<TranslatorGlosbeFrame> create(Provider<ReviewPresenter> glosbePresenterProvider) {
        return new TranslatorGlosbeFrameMembersInjector(glosbePresenterProvider);
    }

    @Override
    public void injectMembers(TranslatorGlosbeFrame instance) {
        // A null target is rejected before the provider is used.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = glosbePresenterProvider.get();
    }
}
