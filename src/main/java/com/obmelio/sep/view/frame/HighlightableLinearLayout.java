/*
 * LinearLayout that shows its selected state by painting its first child: the theme's highlight
 * background when selected, transparent otherwise.
 */
package com.obmelio.sep.view.frame;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obmelio.sep.R;
import com.obmelio.sep.view.util.ThemeIcons;

public class HighlightableLinearLayout extends LinearLayout {

    private boolean         selected;

    public HighlightableLinearLayout(Context context) {
        super(context);
    }

    public HighlightableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSelected(boolean pSelected) {
        // Acts only on a change, and the flag starts false, so an initial setSelected(false) does
        // nothing. The layout needs at least one child.
        if (selected != pSelected) {
            if (pSelected) {
                getChildAt(0).setBackgroundColor(ThemeIcons.resolveAttrColor(R.styleable.AppTheme_appHighlightBackground));
            } else {
                getChildAt(0).setBackgroundColor(Color.TRANSPARENT);
            }
            selected = pSelected;
        }
    }
}
