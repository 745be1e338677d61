/*
 * FrameLayout with no added behavior; its two constructors allow creation in code and inflation
 * from XML with attributes.
 */
package com.obmelio.sep.view.frame;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PlainFrameLayout extends FrameLayout{

    public PlainFrameLayout(Context context) {
        super(context);
    }

    public PlainFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
