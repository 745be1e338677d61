/*
 * Receives the drawer's chosen navigation entry together with its displayed title.
 */
package com.obmelio.sep.view.fragment.navigation;

public interface NavigationDrawerCallbacks {

    void onNavigationItemSelected(NavigationItem navigationItem, String title);
}
