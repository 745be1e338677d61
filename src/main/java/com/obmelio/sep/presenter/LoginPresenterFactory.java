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

/**
 * Builds a new LoginPresenter from the sixteen providers held here, one presenter for each call.
 */
public final class LoginPresenterFactory implements b.a.b_2 {
    private final javax.a.a_2<CheckFlagUseCase> logoutUseCaseProvider;
    private final javax.a.a_2<IsEnabledUseCase2> isEnabledUseCaseProvider;
    private final javax.a.a_2<IsAvailableUseCase> isAvailableUseCaseProvider;
    private final javax.a.a_2<GetSettingsUseCase> settingsUseCaseProvider;
    private final javax.a.a_2<QueryFourUseCase> queryFourUseCaseProvider;
    private final javax.a.a_2<SecondaryEntityLoader> secondaryEntityLoaderProvider;
    private final javax.a.a_2<LoadPairUseCase> loginUseCaseProvider;
    private final javax.a.a_2<SearchPairUseCase> signUpUseCaseProvider;
    private final javax.a.a_2<FetchSingleUseCase> resetPasswordUseCaseProvider;
    private final javax.a.a_2<LoadSingleUseCase> registerUseCaseProvider;
    private final javax.a.a_2<FetchPairUseCase> signInUseCaseProvider;
    private final javax.a.a_2<SearchFourUseCase> searchFourUseCaseProvider;
    private final javax.a.a_2<PrimaryEntityLoader> signOutLoaderProvider;
    private final javax.a.a_2<FetchTitleUseCase> updateNameUseCaseProvider;
    private final javax.a.a_2<FetchNameUseCase> changeAvatarUseCaseProvider;
    private final javax.a.a_2<LinkMapper> linkMapperProvider;

    /**
     * These asserts run only when assertions are enabled. Otherwise a null provider is stored and
     * fails later, when createPresenter calls it.
     */
    public LoginPresenterFactory(
            javax.a.a_2<CheckFlagUseCase> logoutUseCaseProvider,
            javax.a.a_2<IsEnabledUseCase2> isEnabledUseCaseProvider,
            javax.a.a_2<IsAvailableUseCase> isAvailableUseCaseProvider,
            javax.a.a_2<GetSettingsUseCase> settingsUseCaseProvider,
            javax.a.a_2<QueryFourUseCase> queryFourUseCaseProvider,
            javax.a.a_2<SecondaryEntityLoader> secondaryEntityLoaderProvider,
            javax.a.a_2<LoadPairUseCase> loginUseCaseProvider,
            javax.a.a_2<SearchPairUseCase> signUpUseCaseProvider,
            javax.a.a_2<FetchSingleUseCase> resetPasswordUseCaseProvider,
            javax.a.a_2<LoadSingleUseCase> registerUseCaseProvider,
            javax.a.a_2<FetchPairUseCase> signInUseCaseProvider,
            javax.a.a_2<SearchFourUseCase> searchFourUseCaseProvider,
            javax.a.a_2<PrimaryEntityLoader> signOutLoaderProvider,
            javax.a.a_2<FetchTitleUseCase> updateNameUseCaseProvider,
            javax.a.a_2<FetchNameUseCase> changeAvatarUseCaseProvider,
            javax.a.a_2<LinkMapper> linkMapperProvider) {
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
     * Returns a new factory on every call; nothing is cached between calls.
     */
    public static b.a.b_2<LoginPresenter> create(
            javax.a.a_2<CheckFlagUseCase> logoutUseCaseProvider,
            javax.a.a_2<IsEnabledUseCase2> isEnabledUseCaseProvider,
            javax.a.a_2<IsAvailableUseCase> isAvailableUseCaseProvider,
            javax.a.a_2<GetSettingsUseCase> settingsUseCaseProvider,
            javax.a.a_2<QueryFourUseCase> queryFourUseCaseProvider,
            javax.a.a_2<SecondaryEntityLoader> secondaryEntityLoaderProvider,
            javax.a.a_2<LoadPairUseCase> loginUseCaseProvider,
            javax.a.a_2<SearchPairUseCase> signUpUseCaseProvider,
            javax.a.a_2<FetchSingleUseCase> resetPasswordUseCaseProvider,
            javax.a.a_2<LoadSingleUseCase> registerUseCaseProvider,
            javax.a.a_2<FetchPairUseCase> signInUseCaseProvider,
            javax.a.a_2<SearchFourUseCase> searchFourUseCaseProvider,
            javax.a.a_2<PrimaryEntityLoader> signOutLoaderProvider,
            javax.a.a_2<FetchTitleUseCase> updateNameUseCaseProvider,
            javax.a.a_2<FetchNameUseCase> changeAvatarUseCaseProvider,
            javax.a.a_2<LinkMapper> linkMapperProvider) {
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
     * Each provider is called once per presenter. The argument order must match LoginPresenter's
     * constructor exactly, because the arguments are positional.
     */
    public LoginPresenter createPresenter() {
        return new LoginPresenter(
                logoutUseCaseProvider.c(),
                isEnabledUseCaseProvider.c(),
                isAvailableUseCaseProvider.c(),
                settingsUseCaseProvider.c(),
                queryFourUseCaseProvider.c(),
                secondaryEntityLoaderProvider.c(),
                loginUseCaseProvider.c(),
                signUpUseCaseProvider.c(),
                resetPasswordUseCaseProvider.c(),
                registerUseCaseProvider.c(),
                signInUseCaseProvider.c(),
                searchFourUseCaseProvider.c(),
                signOutLoaderProvider.c(),
                updateNameUseCaseProvider.c(),
                changeAvatarUseCaseProvider.c(),
                linkMapperProvider.c());
    }

    /**
     * Returns a fresh LoginPresenter on every call, typed as Object, so callers must cast it.
     */
    @Override
    public Object c() {
        return createPresenter();
    }
}
