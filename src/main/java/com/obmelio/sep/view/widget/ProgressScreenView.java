/*
 * A FrameLayout that, from either constructor, inflates the progress_screen layout without a
 * parent and adds it as a child, so placing this view shows that layout.
 */
package com.obmelio.sep.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.obmelio.sep.R;

public class ProgressScreenView extends FrameLayout {

    public ProgressScreenView(Context context) {

        super(context);
        inflateProgress();
    }

    public ProgressScreenView(Context context, AttributeSet attrs) {

        super(context, attrs);
        inflateProgress();
    }

    private void inflateProgress() {

        addView(inflate(getContext(), R.layout.progress_screen, null));
    }
}
