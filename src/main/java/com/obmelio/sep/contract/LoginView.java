/*
 * Login screen that reads email, password and confirmation and reports login or registration
 * state; a LoginListener is told of cancel, login, register and reset.
 */
package com.obmelio.sep.contract;

public interface LoginView extends ScreenView {
    public interface LoginListener {
        void onCancel();

        void onLogin();

        void onRegister();

        void onReset();
    }

    enum LoginState {
        LOGIN,
        REGISTATION
    }

    String getConfirmPassword();

    String getEmail();

    String getPassword();

    LoginState getState();

    void login();

    void setListener(LoginListener loginListener);
}
