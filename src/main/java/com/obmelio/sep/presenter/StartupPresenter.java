/*
 * Coordinates start-up: a login use case and, on loadAll, a settings load and a config load that
 * are skipped when DataCache already holds their states. Callbacks report back through shared
 * flags, and the last to finish asks the view for the main screen. start alone runs only the
 * login, and the silent flag hides the loading screen and error toasts. A successful login maps
 * its result into ConfigHolder and marks the user logged in.
 */
package com.obmelio.sep.presenter;

import android.os.Handler;

import com.obmelio.domain.Lesson;
import com.obmelio.b.usecase.EmptySubscriber;
import com.obmelio.b.usecase.IsEnabledUseCase;
import com.obmelio.b.usecase.IsReadyUseCase;
import com.obmelio.b.usecase.SetEnabledUseCase;
import com.obmelio.exception.InvalidCredentialException;
import com.obmelio.sep.AppPreferences;
import com.obmelio.sep.ConfigHolder;
import com.obmelio.sep.contract.ServiceView;
import com.obmelio.sep.error2.ErrorMessages;
import com.obmelio.sep.mapper.ArticleMapper;
import com.obmelio.util.DataCache;
import com.obmelio.util.FirebaseProvider;
import com.obmelio.util.TextUtils2;

/**
 * Runs login, settings and config loading in parallel. view.showMainScreen fires once all three have
 * finished.
 */
public class StartupPresenter {

    private SetEnabledUseCase loginService;
    private IsEnabledUseCase settingsService;
    private IsReadyUseCase configService;

    private ServiceView view;

    /**
     * Each callback checks the other two flags. Whichever finishes last calls showMainScreen; an earlier
     * one only sets its own flag.
     */
    private boolean loggedIn, settingsDone, configDone, loginDone, silent;
    private ArticleMapper userMapper;

    public StartupPresenter(SetEnabledUseCase loginService,
                            IsEnabledUseCase settingsService, IsReadyUseCase configService,
                            ArticleMapper userMapper) {

        this.loginService = loginService;
        this.settingsService = settingsService;
        this.configService = configService;
        this.userMapper = userMapper;
        loggedIn = false;
    }

    public void setView(ServiceView view) {
        this.view = view;
    }

    /**
     * With persistence enabled and meta not yet initialized, login runs with true only when the
     * network is up; offline and not silent, an invalid-credentials toast appears after 500 ms,
     * and offline and silent, nothing runs. In both offline cases loginDone stays false, so
     * showMainScreen does not fire from this call. All other cases log in with false.
     */
    public void start(boolean silent) {

        this.silent = silent;

        if (FirebaseProvider.isPersistenceEnabled()
                && !AppPreferences.isMetaInitialized()) {

            if (TextUtils2.isNetworkAvailable(view.getContext2())) {

                loginService.execute(new LoginCallback(), SetEnabledUseCase.Params.of(true));
            } else if (!this.silent) {
                // new Handler() binds to the calling thread's Looper, so start must run on a
                // thread that has one, such as the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.showToast(ErrorMessages.getErrorMessage(view.getContext2(),
                                new InvalidCredentialException()));
                    }
                }, 500);

            }

        } else {
            loginService.execute(new LoginCallback(), SetEnabledUseCase.Params.of(false));
        }
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * Flags are cleared first so an earlier round cannot count toward this one. A cached state
     * marks its step done without a load, so with both cached only the login remains, and its
     * callback shows the main screen because start runs non-silent here.
     */
    public void loadAll() {

        settingsDone = configDone = loginDone = false;

        if (DataCache.getSubjectStates() == null) {
            settingsService.execute(new SettingsCallback(), null);
        } else {
            settingsDone = true;
        }

        if (DataCache.getCategoryStates() == null) {
            configService.execute(new ConfigCallback(), null);
        } else {
            configDone = true;
        }

        start(false);
    }

    /**
     * Does nothing when no lesson is selected; otherwise the view's service plays that lesson with
     * the given flag.
     */
    public void updateSetting(boolean setting) {

        String email = AppPreferences.getSelectedLesson();

        if (email != null) {
            view.getService().playLessonByKey(email, setting);
        }
    }

    private final class LoginCallback extends EmptySubscriber {

        @Override
        public void onStart() {

            if (!silent) {
                view.showLoadingScreen();
            }
        }

        /**
         * Marking meta as initialized sends the next start into the login-with-false branch. In
         * silent mode showMainScreen is not called here; loginDone is set instead, so a later settings
         * or config callback can still fire it.
         */
        public void onLogin(Lesson dto) {

            if (!AppPreferences.isMetaInitialized()) {
                AppPreferences.setMetaInitialized(true);
            }

            // The config is replaced on every successful login, before the main screen may be
            // shown.
            ConfigHolder.setConfig(userMapper.toModel(dto));

            if (!silent && settingsDone && configDone) {
                view.showMainScreen();
            } else {
                loginDone = true;
            }

            // Set after any successful login and never cleared, so isLoggedIn stays true for the
            // presenter's life.
            loggedIn = true;
        }

        /**
         * Errors leave every flag unchanged, so showMainScreen will not fire from this login.
         */
        @Override
        public void onError(Throwable error) {

            if (!silent) {
                view.showToast(ErrorMessages.getErrorMessage(view.getContext2(), error));
            }
        }

        @Override
        public void onNext(Object object) {
            onLogin((Lesson) object);
        }
    }


    private final class SettingsCallback extends EmptySubscriber {

        /**
         * The loaded value is ignored; true and false both count as done. For example, with login
         * and config already done this call shows the main screen; otherwise it only marks itself
         * done.
         */
        public void onSettingsLoaded(Boolean loaded) {
            if (loginDone && configDone) {
                view.showMainScreen();
            } else {
                settingsDone = true;
            }
        }

        @Override
        public void onNext(Object object) {
            onSettingsLoaded((Boolean) object);
        }
    }

    private final class ConfigCallback extends EmptySubscriber {

        @Override
        public void onNext(Object object) {
            onConfigLoaded((Boolean) object);
        }

        /**
         * Mirrors the settings callback, with the config flag in place of the settings flag.
         */
        public void onConfigLoaded(Boolean loaded) {
            if (loginDone && settingsDone) {
                view.showMainScreen();
            } else {
                configDone = true;
            }
        }
    }
}
