/*
 * Supplies LoginPresenter instances to a Dagger object graph. It keeps one javax.inject.Provider
 * per presenter constructor argument, and on every get() it asks each provider for an instance and
 * passes the results on by position. No presenter is cached, so each get() yields a separate
 * presenter with its own loggedIn flag and view reference. Whether the use cases inside are shared
 * depends on what the providers return. The static create method is the entry point, and the
 * constructor only stores the providers.
 */
package com.obmelio.sep.presenter;

import com.obmelio.b.usecase.CheckFlagUseCase;
import com.obmelio.b.usecase.FetchNameUseCase;
import com.obmelio.b.usecase.FetchPairUseCase;
import com.obmelio.b.usecase.FetchSingleUseCase;
import com.obmelio.b.usecase.FetchTitleUseCase;
import com.obmelio.b.usecase.GetSettingsUseCase;
import com.obmelio.b.usecase.IsAvailableUseCase;
import com.obmelio.b.usecase.IsEnabledUseCase2;
import com.obmelio.b.usecase.LoadPairUseCase;
import com.obmelio.b.usecase.LoadSingleUseCase;
import com.obmelio.b.usecase.PrimaryEntityLoader;
import com.obmelio.b.usecase.QueryFourUseCase;
import com.obmelio.b.usecase.SearchFourUseCase;
import com.obmelio.b.usecase.SearchPairUseCase;
import com.obmelio.b.usecase.SecondaryEntityLoader;
import com.obmelio.sep.mapper.LinkMapper;

public final class LoginPresenterFactory implements dagger.internal.Factory {
    /**
     * One provider per LoginPresenter constructor parameter, declared in the order of that
     * parameter list, so createPresenter can read them top to bottom.
     */
    private final javax.inject.Provider<CheckFlagUseCase> logoutUseCaseProvider;
    private final javax.inject.Provider<IsEnabledUseCase2> isEnabledUseCaseProvider;
    private final javax.inject.Provider<IsAvailableUseCase> isAvailableUseCaseProvider;
    private final javax.inject.Provider<GetSettingsUseCase> settingsUseCaseProvider;
    private final javax.inject.Provider<QueryFourUseCase> queryFourUseCaseProvider;
    private final javax.inject.Provider<SecondaryEntityLoader> secondaryEntityLoaderProvider;
    /**
     * Provider names follow the presenter's field names. For example, loginUseCaseProvider
     * supplies the LoadPairUseCase that submit() runs in LOGIN state, and signUpUseCaseProvider
     * the SearchPairUseCase it runs otherwise.
     */
    private final javax.inject.Provider<LoadPairUseCase> loginUseCaseProvider;
    private final javax.inject.Provider<SearchPairUseCase> signUpUseCaseProvider;
    private final javax.inject.Provider<FetchSingleUseCase> resetPasswordUseCaseProvider;
    private final javax.inject.Provider<LoadSingleUseCase> registerUseCaseProvider;
    /**
     * signInUseCaseProvider supplies the FetchPairUseCase behind LoginPresenter.signIn;
     * signOutLoaderProvider supplies the PrimaryEntityLoader behind signOut.
     */
    private final javax.inject.Provider<FetchPairUseCase> signInUseCaseProvider;
    private final javax.inject.Provider<SearchFourUseCase> searchFourUseCaseProvider;
    private final javax.inject.Provider<PrimaryEntityLoader> signOutLoaderProvider;
    private final javax.inject.Provider<FetchTitleUseCase> updateNameUseCaseProvider;
    private final javax.inject.Provider<FetchNameUseCase> changeAvatarUseCaseProvider;
    private final javax.inject.Provider<LinkMapper> linkMapperProvider;

    /**
     * Takes providers only and calls none of them, so building the factory builds no use case;
     * instances are created only when get() runs.
     */
    public LoginPresenterFactory(
            javax.inject.Provider<CheckFlagUseCase> logoutUseCaseProvider,
            javax.inject.Provider<IsEnabledUseCase2> isEnabledUseCaseProvider,
            javax.inject.Provider<IsAvailableUseCase> isAvailableUseCaseProvider,
            javax.inject.Provider<GetSettingsUseCase> settingsUseCaseProvider,
            javax.inject.Provider<QueryFourUseCase> queryFourUseCaseProvider,
            javax.inject.Provider<SecondaryEntityLoader> secondaryEntityLoaderProvider,
            javax.inject.Provider<LoadPairUseCase> loginUseCaseProvider,
            javax.inject.Provider<SearchPairUseCase> signUpUseCaseProvider,
            javax.inject.Provider<FetchSingleUseCase> resetPasswordUseCaseProvider,
            javax.inject.Provider<LoadSingleUseCase> registerUseCaseProvider,
            javax.inject.Provider<FetchPairUseCase> signInUseCaseProvider,
            javax.inject.Provider<SearchFourUseCase> searchFourUseCaseProvider,
            javax.inject.Provider<PrimaryEntityLoader> signOutLoaderProvider,
            javax.inject.Provider<FetchTitleUseCase> updateNameUseCaseProvider,
            javax.inject.Provider<FetchNameUseCase> changeAvatarUseCaseProvider,
            javax.inject.Provider<LinkMapper> linkMapperProvider) {
        // Each assert checks a provider for null only when assertions are enabled. Without them, a
        // null provider is stored and fails later with NullPointerException in createPresenter.
        assert logoutUseCaseProvider != null;
        this.logoutUseCaseProvider = logoutUseCaseProvider;
        assert isEnabledUseCaseProvider != null;
        this.isEnabledUseCaseProvider = isEnabledUseCaseProvider;
        assert isAvailableUseCaseProvider != null;
        this.isAvailableUseCaseProvider = isAvailableUseCaseProvider;
        assert settingsUseCaseProvider != null;
        this.settingsUseCaseProvider = settingsUseCaseProvider;
        assert queryFourUseCaseProvider != null;
        this.queryFourUseCaseProvider = queryFourUseCaseProvider;
        assert secondaryEntityLoaderProvider != null;
        this.secondaryEntityLoaderProvider = secondaryEntityLoaderProvider;
        assert loginUseCaseProvider != null;
        this.loginUseCaseProvider = loginUseCaseProvider;
        assert signUpUseCaseProvider != null;
        this.signUpUseCaseProvider = signUpUseCaseProvider;
        assert resetPasswordUseCaseProvider != null;
        this.resetPasswordUseCaseProvider = resetPasswordUseCaseProvider;
        assert registerUseCaseProvider != null;
        this.registerUseCaseProvider = registerUseCaseProvider;
        assert signInUseCaseProvider != null;
        this.signInUseCaseProvider = signInUseCaseProvider;
        assert searchFourUseCaseProvider != null;
        this.searchFourUseCaseProvider = searchFourUseCaseProvider;
        assert signOutLoaderProvider != null;
        this.signOutLoaderProvider = signOutLoaderProvider;
        assert updateNameUseCaseProvider != null;
        this.updateNameUseCaseProvider = updateNameUseCaseProvider;
        assert changeAvatarUseCaseProvider != null;
        this.changeAvatarUseCaseProvider = changeAvatarUseCaseProvider;
        assert linkMapperProvider != null;
        this.linkMapperProvider = linkMapperProvider;
    }

    /**
     * Static entry point that returns the factory typed as Factory<LoginPresenter>. It forwards
     * all sixteen providers unchanged, in the constructor's order.
     */
    public static dagger.internal.Factory<LoginPresenter> create(
            javax.inject.Provider<CheckFlagUseCase> logoutUseCaseProvider,
            javax.inject.Provider<IsEnabledUseCase2> isEnabledUseCaseProvider,
            javax.inject.Provider<IsAvailableUseCase> isAvailableUseCaseProvider,
            javax.inject.Provider<GetSettingsUseCase> settingsUseCaseProvider,
            javax.inject.Provider<QueryFourUseCase> queryFourUseCaseProvider,
            javax.inject.Provider<SecondaryEntityLoader> secondaryEntityLoaderProvider,
            javax.inject.Provider<LoadPairUseCase> loginUseCaseProvider,
            javax.inject.Provider<SearchPairUseCase> signUpUseCaseProvider,
            javax.inject.Provider<FetchSingleUseCase> resetPasswordUseCaseProvider,
            javax.inject.Provider<LoadSingleUseCase> registerUseCaseProvider,
            javax.inject.Provider<FetchPairUseCase> signInUseCaseProvider,
            javax.inject.Provider<SearchFourUseCase> searchFourUseCaseProvider,
            javax.inject.Provider<PrimaryEntityLoader> signOutLoaderProvider,
            javax.inject.Provider<FetchTitleUseCase> updateNameUseCaseProvider,
            javax.inject.Provider<FetchNameUseCase> changeAvatarUseCaseProvider,
            javax.inject.Provider<LinkMapper> linkMapperProvider) {
        return new LoginPresenterFactory(
                logoutUseCaseProvider,
                isEnabledUseCaseProvider,
                isAvailableUseCaseProvider,
                settingsUseCaseProvider,
                queryFourUseCaseProvider,
                secondaryEntityLoaderProvider,
                loginUseCaseProvider,
                signUpUseCaseProvider,
                resetPasswordUseCaseProvider,
                registerUseCaseProvider,
                signInUseCaseProvider,
                searchFourUseCaseProvider,
                signOutLoaderProvider,
                updateNameUseCaseProvider,
                changeAvatarUseCaseProvider,
                linkMapperProvider);
    }

    /**
     * Calls get() on every provider in parameter order and passes the results to the
     * LoginPresenter constructor. The order must match that constructor's parameter list:
     * logoutUseCaseProvider fills the first slot, which the presenter stores as logoutUseCase, and
     * linkMapperProvider fills the last. A provider that throws aborts the whole construction.
     */
    public LoginPresenter createPresenter() {
        return new LoginPresenter(
                logoutUseCaseProvider.get(),
                isEnabledUseCaseProvider.get(),
                isAvailableUseCaseProvider.get(),
                settingsUseCaseProvider.get(),
                queryFourUseCaseProvider.get(),
                secondaryEntityLoaderProvider.get(),
                loginUseCaseProvider.get(),
                signUpUseCaseProvider.get(),
                resetPasswordUseCaseProvider.get(),
                registerUseCaseProvider.get(),
                signInUseCaseProvider.get(),
                searchFourUseCaseProvider.get(),
                signOutLoaderProvider.get(),
                updateNameUseCaseProvider.get(),
                changeAvatarUseCaseProvider.get(),
                linkMapperProvider.get());
    }

    /**
     * Returns Object because the class implements Factory without a type argument; the value is a
     * new LoginPresenter from createPresenter.
     */
    @Override
    public Object get() {
        return createPresenter();
    }
}
