/*
 * Adds NativeDashFragment injection on top of the parent AppComponent's accessors.
 */
package com.obmelio.sep.di.component;

import com.obmelio.sep.view.fragment.NativeDashFragment;

public interface FragmentInjector extends AppComponent {
    void inject(NativeDashFragment fragment);
}
