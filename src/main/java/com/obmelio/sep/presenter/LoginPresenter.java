/*
 * Drives sign-in, sign-up, password reset, logout and profile edits for an account screen. Each
 * public method reads input from the AccountView or takes it as an argument, then runs one use
 * case with an inner subscriber that updates the view when the result arrives. Each subscriber's
 * onNext casts the emitted value and forwards it to a typed onSuccess, so each use case must emit
 * the type its subscriber expects. Besides the view, the only state is loggedIn: LoginSubscriber
 * sets it on success and clears it on error, LogoutSubscriber clears it on a true result, and
 * logout() reads it. setView must run first, because the methods and subscribers use view without
 * a null check.
 */
package com.obmelio.sep.presenter;

import com.obmelio.domain.Entity;
import com.obmelio.b.usecase.CheckFlagUseCase;
import com.obmelio.b.usecase.EmptySubscriber;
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
import com.obmelio.sep.R;
import com.obmelio.sep.contract.AccountView;
import com.obmelio.sep.contract.LoginView;
import com.obmelio.sep.error2.ErrorMessages;
import com.obmelio.sep.mapper.LinkMapper;
import com.obmelio.sep.view.activity.MainActivity;
import com.obmelio.sep.view.frame.AccountInfomationFrame;

public class LoginPresenter {
    private final FetchSingleUseCase resetPasswordUseCase;
    private final LoadSingleUseCase registerUseCase;
    private final FetchPairUseCase signInUseCase;
    private final CheckFlagUseCase logoutUseCase;
    private final LinkMapper linkMapper;
    private final PrimaryEntityLoader signOutLoader;
    private final LoadPairUseCase loginUseCase;
    private final SearchPairUseCase signUpUseCase;
    private final FetchNameUseCase changeAvatarUseCase;
    private final FetchTitleUseCase updateNameUseCase;
    /**
     * Starts false, so calling logout() before any successful login only opens the account view
     * instead of running the logout use case.
     */
    private boolean loggedIn;

    public LoginPresenter(CheckFlagUseCase logoutUseCase, IsEnabledUseCase2 isEnabledUseCase,
                          IsAvailableUseCase isAvailableUseCase, GetSettingsUseCase settingsUseCase,
                          QueryFourUseCase queryFourUseCase, SecondaryEntityLoader secondaryEntityLoader,
                          LoadPairUseCase loginUseCase, SearchPairUseCase signUpUseCase,
                          FetchSingleUseCase resetPasswordUseCase,
                          LoadSingleUseCase registerUseCase,
                          FetchPairUseCase signInUseCase,
                          SearchFourUseCase searchFourUseCase,
                          PrimaryEntityLoader signOutLoader,
                          FetchTitleUseCase updateNameUseCase,
                          FetchNameUseCase changeAvatarUseCase,
                          LinkMapper linkMapper) {
        this.resetPasswordUseCase = resetPasswordUseCase;
        this.registerUseCase = registerUseCase;
        this.signInUseCase = signInUseCase;
        this.logoutUseCase = logoutUseCase;
        this.linkMapper = linkMapper;
        this.signOutLoader = signOutLoader;
        this.changeAvatarUseCase = changeAvatarUseCase;
        this.updateNameUseCase = updateNameUseCase;
        this.loginUseCase = loginUseCase;
        this.signUpUseCase = signUpUseCase;
    }

    /**
     * Prepares the screen before signIn, registerUser and resetPassword send a request. It shows
     * progress on the account item and shows the login view, each only if present, so these calls
     * still work when either item is absent.
     */
    private void resetViews() {
        if (view.getItemAccountNative() != null) {
            view.getItemAccountNative().getAccountInfomationFrame().showProgress();
        }
        if (view.getLoginView() != null) {
            view.getLoginView().show();
        }
    }

    /**
     * If no login has succeeded yet, the account view is shown instead. Otherwise the logout use
     * case runs with null parameters, and LogoutSubscriber decides from its Boolean result whether
     * the state is cleared.
     */
    public void logout() {
        if (!loggedIn) {
            view.showAccount();
        } else {
            logoutUseCase.execute(new LogoutSubscriber(), null);
        }
    }

    /**
     * Assigned only through setView; any call that reaches view before that throws
     * NullPointerException.
     */
    private AccountView view;

    public void setView(AccountView accountView) {
        this.view = accountView;
    }

    /**
     * Shows progress without the null check that resetViews uses, so the account item must exist.
     * AvatarSubscriber hides the progress again on both success and error.
     */
    public void changeAvatar(String path) {
        view.getItemAccountNative().getAccountInfomationFrame().showProgress();
        changeAvatarUseCase.execute(new AvatarSubscriber(),
                FetchNameUseCase.Params.of(path));
    }

    public void signIn(String email, String password) {
        resetViews();
        signInUseCase.execute(new LoginSubscriber(),
                FetchPairUseCase.PairRequest.of(email, password));
    }

    /**
     * Validates the form before running a use case. In LOGIN state, a filled email and password
     * run the login use case. In any other state, the confirmation must be non-empty and equal to
     * the password: password abc with confirmation abd shows the mismatch message and sends
     * nothing. An empty email or password shows the fill-in message whatever the state, and a null
     * field value throws on equals.
     */
    public void submit() {
        String email = view.getLoginView().getEmail();
        String password = view.getLoginView().getPassword();
        if (!email.equals("") && !password.equals("")) {
            if (view.getLoginView().getState() == LoginView.LoginState.LOGIN) {
                loginUseCase.execute(new LoginSubscriber(),
                        LoadPairUseCase.PairRequest.of(email, password));
                view.getLoginView().show();
            } else {
                String confirmPassword = view.getLoginView().getConfirmPassword();
                if (confirmPassword.equals("")) {
                    view.getLoginView().showMessage(view.getContext2().getResources()
                            .getString(R.string.error_not_fill_infomation));
                } else {
                    if (password.equals(confirmPassword)) {
                        view.getLoginView().show();
                        signUpUseCase.execute(new LoginSubscriber(),
                                SearchPairUseCase.PairRequest.of(email, password));
                    } else {
                        view.getLoginView().showMessage(view.getContext2().getResources()
                                .getString(R.string.error_not_match_confirm_password));
                    }
                }
            }
        } else {
            view.getLoginView().showMessage(view.getContext2().getResources()
                    .getString(R.string.error_not_fill_infomation));
        }
    }

    public void updateName(String name) {
        view.getItemAccountNative().getAccountInfomationFrame().showProgress();
        updateNameUseCase.execute(new NameSubscriber(),
                FetchTitleUseCase.Params.of(name));
    }

    /**
     * Casts the view's context to MainActivity, so the view must be hosted by that activity or a
     * ClassCastException is thrown. openProfile and openHelp rely on the same cast.
     */
    public void openSettings() {
        ((MainActivity) view.getContext2()).connectFacebook();
    }

    public void registerUser(String email) {
        resetViews();
        registerUseCase.execute(new LoginSubscriber(),
                LoadSingleUseCase.SingleRequest.of(email));
    }

    public void openProfile() {
        ((MainActivity) view.getContext2()).connectTwitter();
    }

    public void resetPassword(String emailAddress) {
        resetViews();
        resetPasswordUseCase.execute(new LoginSubscriber(),
                FetchSingleUseCase.SingleRequest.of(emailAddress));
    }

    public void openHelp() {
        ((MainActivity) view.getContext2()).startGoogleSignIn();
    }

    /**
     * Shared result handler for signIn, submit, registerUser, resetPassword and signOut, so each
     * of them ends in the same logged-in or logged-out screen.
     */
    private final class LoginSubscriber extends EmptySubscriber {
        /**
         * Hides the login view and switches it to login when it was in REGISTATION state. It then
         * sets loggedIn and passes the mapped entity both to showDetails and to the main activity
         * as a pending callback. Unlike onError, this path uses the account item without a null
         * check, so it must exist when a login succeeds.
         */
        public void onSuccess(Entity entity) {
            if (view.getLoginView() != null) {
                view.showLogout();
            }
            if (view.getLoginView() != null) {
                view.getLoginView().hide();
                if (view.getLoginView().getState() == LoginView.LoginState.REGISTATION) {
                    view.getLoginView().login();
                }
            }
            loggedIn = true;
            view.showDetails(linkMapper.toModel(entity));
            view.getMainActivity().setPendingCallback(linkMapper.toModel(entity));
            view.getItemAccountNative().getAccountInfomationFrame().hideProgress();
            view.getItemAccountNative().getAccountInfomationFrame()
                    .setStyle(AccountInfomationFrame.Style.NATIVE);
        }

        @Override
        public void onError(Throwable e) {
            // Resolves the message text before touching any view. Only the parts that are present
            // are hidden; then the details and the flag are cleared, so a later logout() takes the
            // not-logged-in branch.
            String errorMessage = ErrorMessages.getErrorMessage(view.getContext2(), e);
            if (view.getItemAccountNative() != null) {
                view.getItemAccountNative().getAccountInfomationFrame().hideProgress();
            }
            if (view.getLoginView() != null) {
                view.getLoginView().hide();
                view.getLoginView().showMessage(errorMessage);
            }
            view.showDetails(null);
            loggedIn = false;
        }

        @Override
        public void onNext(Object o) {
            // Casts to Entity; a use case that emits another type throws ClassCastException here.
            onSuccess((Entity) o);
        }
    }

    private final class LogoutSubscriber extends EmptySubscriber {
        public void onSuccess(Boolean isLogouted) {
            // Only true clears the details and the flag. false leaves the user logged in, and null
            // throws on unboxing.
            if (isLogouted) {
                view.showDetails(null);
                loggedIn = false;
            }
        }

        @Override
        public void onError(Throwable e) {
            // An error only shows the message; loggedIn keeps its value.
            view.showMessage(ErrorMessages.getErrorMessage(view.getContext2(), e));
        }

        @Override
        public void onNext(Object o) {
            onSuccess((Boolean) o);
        }
    }

    public void signOut() {
        // Runs with LoginSubscriber, so a value emitted by this loader goes through the login
        // success path and sets loggedIn to true, while an error clears it.
        signOutLoader.execute(new LoginSubscriber(), null);
    }

    private final class NameSubscriber extends EmptySubscriber {
        /**
         * Progress is hidden on both success and error, so the indicator started by updateName
         * ends with whichever result arrives.
         */
        public void onSuccess(String name) {
            view.getItemAccountNative().getAccountInfomationFrame().hideProgress();
            view.getItemAccountNative().getAccountInfomationFrame().setName(name);
        }

        @Override
        public void onError(Throwable e) {
            view.getItemAccountNative().getAccountInfomationFrame().hideProgress();
            view.showMessage(ErrorMessages.getErrorMessage(view.getContext2(), e));
        }

        @Override
        public void onNext(Object o) {
            onSuccess((String) o);
        }
    }

    private final class AvatarSubscriber extends EmptySubscriber {
        public void onSuccess(String filePath) {
            view.getItemAccountNative().getAccountInfomationFrame().setImage(filePath);
            view.getItemAccountNative().getAccountInfomationFrame().hideProgress();
        }

        @Override
        public void onError(Throwable e) {
            view.getItemAccountNative().getAccountInfomationFrame().hideProgress();
            view.showMessage(ErrorMessages.getErrorMessage(view.getContext2(), e));
        }

        @Override
        public void onNext(Object o) {
            onSuccess((String) o);
        }
    }
}
