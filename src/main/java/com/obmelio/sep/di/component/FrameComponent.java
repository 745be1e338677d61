/*
 * Adds injection entry points for NavigationDrawerFrame, AccountManagerFrame and SignInDialog on
 * top of the application-wide accessors; DaggerAppComponent implements it.
 */
package com.obmelio.sep.di.component;

import com.obmelio.sep.view.fragment.navigation.NavigationDrawerFrame;
import com.obmelio.sep.view.frame.AccountManagerFrame;
import com.obmelio.sep.view.widget.SignInDialog;

public interface FrameComponent extends AppComponent {
    void inject(NavigationDrawerFrame navigationDrawerFragment);
    void inject(AccountManagerFrame accountManagerFragment);
    void inject(SignInDialog signInDialog);
}
