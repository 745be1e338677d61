/*
 * Selectable row that shows a meaning as "{source} text", rendered from HTML, next to the shared
 * checkbox.
 */
package com.obmelio.sep.view.frame.translate.glosbe;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.obmelio.sep.R;
import com.obmelio.sep.data.Caption;
import com.obmelio.sep.view.util.UiUtils;
import com.obmelio.sep.view.widget.JellyBeanSpanFixTextView;

public class GlosbeMeaningItem extends GlosbeSelectableItem {

    public GlosbeMeaningItem(Context context) {
        super(context);
    }

    @Override
    protected View createMainView() {
        TextView textView = new JellyBeanSpanFixTextView(getContext());
        // getDimension returns pixels, so the size is applied in pixel units to keep it from being
        // scaled a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_normal));
        return textView;
    }

    public void bind(Caption caption, SparseBooleanArray item) {
        // The base call updates the checkbox and stores the caption as the row's model; the
        // caption must be non-null because its source and text are read next.
        super.bind(caption, item);
        ((TextView)getMainView()).setText(UiUtils.fromHtml("{"+caption.getSource()+"} "+caption.getText()));
    }
}
