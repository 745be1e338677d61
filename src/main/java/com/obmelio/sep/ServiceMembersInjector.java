package com.obmelio.sep;

/**
 * This class is used by the dagger to resolve the injection points
*/
public final class ServiceMembersInjector implements b.a_2<ApplicationService> {

    private final javax.a.a_2<ItemInteractor> interactorProvider;

    public ServiceMembersInjector(javax.a.a_2<ItemInteractor> interactorProvider) {
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
    }

    public static b.a_2<ApplicationService> create(javax.a.a_2<ItemInteractor> interactorProvider) {
        return new ServiceMembersInjector(interactorProvider);
    }


    /**
     * Fills lessonStore from the provider. A null target throws NullPointerException explicitly,
     * so it fails even with assertions off.
     */
    @Override
    public void a(ApplicationService instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.lessonStore = interactorProvider.c();
    }
}
