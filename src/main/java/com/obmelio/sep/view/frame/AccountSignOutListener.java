/*
 * Callback that AccountItemView calls when its sign-out text is tapped.
 */
package com.obmelio.sep.view.frame;

public interface AccountSignOutListener {
    public void onSignOut();
}
