package com.obmelio.sep.view.fragment;

import android.content.Context;

/**
 * The popular tab: a lesson list that loads in most-viewed order when its tab is first selected.
 */
public class PopularFragment extends LessonListFragment {

    public PopularFragment(Context context) {
        super(context);
    }

    public void loadContent() {
        attachMainView();
    }
}
