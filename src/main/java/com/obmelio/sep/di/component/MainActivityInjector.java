/*
 * Extends AppComponent's accessors with member injection for MainActivity.
 */
package com.obmelio.sep.di.component;

import com.obmelio.sep.view.activity.MainActivity;

public interface MainActivityInjector extends AppComponent {
    void inject(MainActivity activity);
}
