/*
 * Vertical list of meaning rows that is reused from one bind to the next. setMeanings rebinds the
 * existing rows in place and hands the count difference to UiUtils.adjustChildCount, whose
 * callback builds, appends and binds each new row; a null or empty list removes all rows.
 * setSelectable passes the mode and listener to every current row.
 */
package com.obmelio.sep.view.frame.translate.glosbe;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obmelio.sep.data.Caption;
import com.obmelio.sep.view.util.UiUtils;

import java.util.ArrayList;

public class GlosbeMeaningsFrame extends LinearLayout {

    public GlosbeMeaningsFrame(Context context) {
        super(context);
        initLayout();
    }

    public GlosbeMeaningsFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    private void initLayout() {
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setMeanings(final ArrayList<Caption> meanings, final SparseBooleanArray selections) {
        if (meanings != null && meanings.size() > 0) {
            int childCountDelta = meanings.size() - getChildCount();
            // The limit is the smaller of the row count and the list size. With 5 meanings and 3
            // rows the delta is 2 and the limit is 3; with 2 meanings and 5 rows the delta is -3
            // and the limit is 2.
            int childCountLimit = childCountDelta>=0? getChildCount():getChildCount()+childCountDelta;

            // rebind the rows that already exist, then let adjustChildCount match the row count to the list
            for (int i=0; i<childCountLimit; i++){
                ((GlosbeMeaningItem) getChildAt(i)).bind(meanings.get(i), selections);
            }

            UiUtils.adjustChildCount(this, childCountDelta, new UiUtils.ViewGroupCallback() {
                @Override
                public void apply(ViewGroup parent) {
                    GlosbeMeaningItem glosbeMeaningItem = new GlosbeMeaningItem(getContext());
                    parent.addView(glosbeMeaningItem);
                    // The new row was just appended, so its index is childCount - 1. With 3 rows
                    // already rebound, the first new row binds meanings.get(3).
                    glosbeMeaningItem.bind(meanings.get(parent.getChildCount()-1), selections);
                }
            });

        } else {
            removeAllViews();
        }
    }

    public void setSelectable(boolean selectable, GlosbeSelectionListener listener){
        for (int i=0; i<getChildCount(); i++){
            ((GlosbeMeaningItem) getChildAt(i)).setSelectable(selectable, listener);
        }
    }
}
