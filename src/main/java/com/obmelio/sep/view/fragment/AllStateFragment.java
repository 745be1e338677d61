/*
 * Tabbed lesson screen whose getState reports FilterType.all, so TabbedFragment builds its
 * TabPagerAdapter with that filter.
 */
package com.obmelio.sep.view.fragment;

import android.content.Context;

import com.obmelio.b.usecase.FilterType;

public class AllStateFragment extends TabbedFragment {

    public AllStateFragment(Context context) {
        super(context);
    }

    @Override
    public FilterType getState() {
        return FilterType.all;
    }
}
