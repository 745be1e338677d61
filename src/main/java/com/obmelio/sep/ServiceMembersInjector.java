/*
 * Injects an ItemInteractor into an ApplicationService for dagger, taking one from the provider on
 * each injectMembers call.
 */
package com.obmelio.sep;

/**
 * This class is used by the dagger to resolve the injection points
*/
public final class ServiceMembersInjector implements dagger.MembersInjector<ApplicationService> {

    private final javax.inject.Provider<ItemInteractor> interactorProvider;

    public ServiceMembersInjector(javax.inject.Provider<ItemInteractor> interactorProvider) {
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
    }

    public static dagger.MembersInjector<ApplicationService> create(javax.inject.Provider<ItemInteractor> interactorProvider) {
        return new ServiceMembersInjector(interactorProvider);
    }


    @Override
    public void injectMembers(ApplicationService instance) {
        // A null target fails fast with NullPointerException before the provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The field is set directly, so lessonStore must be visible within this package.
        instance.lessonStore = interactorProvider.get();
    }
}
