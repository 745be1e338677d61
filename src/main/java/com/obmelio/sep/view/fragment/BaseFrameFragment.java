/*
 * FrameLayout whose constructor adds the view from getMainView as a child; that hook runs before
 * subclass constructor bodies and field initializers.
 */
package com.obmelio.sep.view.fragment;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public abstract class BaseFrameFragment extends FrameLayout{
    public BaseFrameFragment(Context context) {
        super(context);
        attachMainView();
    }

    private void attachMainView() {
        addView(getMainView());
    }

    protected abstract View getMainView();
}
