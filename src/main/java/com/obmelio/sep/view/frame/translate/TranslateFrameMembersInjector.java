/*
 * Fills the presenter field of a TranslateFrame from a provider: create wraps the provider, and
 * each injectMembers call fetches from it and assigns the result.
 */
package com.obmelio.sep.view.frame.translate;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TranslateFrameMembersInjector implements MembersInjector<TranslateFrame> {
    private final Provider<TranslatePresenter> presenterProvider;

    public TranslateFrameMembersInjector(Provider<TranslatePresenter> presenterProvider) {
        // Checked only when Java assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<TranslateFrame> create(Provider<TranslatePresenter> presenterProvider) {
        return new TranslateFrameMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(TranslateFrame instance) {
        // A null target fails with this explicit exception before the provider is asked for
        // anything.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
