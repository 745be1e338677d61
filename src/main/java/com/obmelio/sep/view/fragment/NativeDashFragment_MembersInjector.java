/*
 * Fills NativeDashFragment.repository with whatever the Provider's get() returns. initSelection
 * reads that field through inject(this) on the lesson component.
 */
package com.obmelio.sep.view.fragment;

import com.obmelio.sep.presenter.ProgramListPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NativeDashFragment_MembersInjector implements MembersInjector<NativeDashFragment> {
    private final Provider<ProgramListPresenter> repositoryProvider;

    public NativeDashFragment_MembersInjector(Provider<ProgramListPresenter> repositoryProvider) {
        // Only checked when assertions are enabled; otherwise a null provider fails later, in
        // injectMembers.
        assert (repositoryProvider != null);
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<NativeDashFragment> create(Provider<ProgramListPresenter> repositoryProvider){
        return new NativeDashFragment_MembersInjector(repositoryProvider);
    }

    @Override
    public void injectMembers(NativeDashFragment instance) {
        if(instance == null){
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked on every injection, so each initSelection pass assigns the
        // presenter it returns then.
        instance.repository = repositoryProvider.get();
    }
}
