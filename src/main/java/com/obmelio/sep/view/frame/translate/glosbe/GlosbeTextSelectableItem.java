/*
 * Selectable row whose main view shows HTML text from a caption or a title. Both bind overloads
 * update the checkbox and the model through the base, and leave the text unchanged when given
 * null. getSelectedValues reports the shown text when the row is checked, and setTextStyle changes
 * that text's style.
 */
package com.obmelio.sep.view.frame.translate.glosbe;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.obmelio.sep.R;
import com.obmelio.sep.data.Caption;
import com.obmelio.sep.data.Title;
import com.obmelio.sep.view.util.UiUtils;
import com.obmelio.sep.view.widget.JellyBeanSpanFixTextView;

import java.util.ArrayList;

public class GlosbeTextSelectableItem extends GlosbeSelectableItem {

    public GlosbeTextSelectableItem(Context context) {
        super(context);
    }

    public GlosbeTextSelectableItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createMainView() {
        TextView textView = new JellyBeanSpanFixTextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_normal));
        return textView;
    }

    public void bind(Caption caption, SparseBooleanArray selections) {
        super.bind(caption, selections);

        if (caption != null) {
            ((TextView) getMainView()).setText(UiUtils.fromHtml(caption.getText()));
        }
    }

    public void bind(Title title, SparseBooleanArray selections) {
        super.bind(title, selections);

        if (title != null) {
            ((TextView) getMainView()).setText(UiUtils.fromHtml(title.getText()));
        }
    }

    public ArrayList<String> getSelectedValues() {
        // Holds at most one entry: the shown text as plain characters without markup. It is empty
        // when the row is unchecked.
        ArrayList<String> selectedValues = new ArrayList<>();
        if (isChecked()) {
            selectedValues.add(((TextView) getMainView()).getText().toString());
        }
        return selectedValues;
    }

    /**
     * A null typeface keeps the default family and applies only the given style, such as
     * Typeface.BOLD.
     */
    public void setTextStyle(int textStyle) {
        ((TextView) getMainView()).setTypeface(null, textStyle);
    }
}
