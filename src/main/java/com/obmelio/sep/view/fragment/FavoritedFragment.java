/*
 * Tabbed lesson screen whose getState reports FilterType.favorited, the filter TabbedFragment
 * passes to its TabPagerAdapter.
 */
package com.obmelio.sep.view.fragment;

import android.content.Context;

import com.obmelio.b.usecase.FilterType;

public class FavoritedFragment extends TabbedFragment {


    public FavoritedFragment(Context context) {
        super(context);
    }

    @Override
    public FilterType getState() {
        return FilterType.favorited;
    }
}
