/*
 * Wraps an inflated text layout in a clickable frame and exposes setters for its text, style, size
 * and left icon. Selection also switches the text between bold and normal.
 */
package com.obmelio.sep.view.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmelio.sep.R;

public class CustomTextButton extends FrameLayout {

    @BindView(R.id.txt_custom_text_button)
    TextView txtText;


    public CustomTextButton(Context context) {
        super(context);
        init();
    }

    public CustomTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {

        View view = inflate(getContext(), R.layout.custom_text_button, null);

        setClickable(true);

        // Binding to the inflated view before it is attached fills txtText, so the setters work as
        // soon as construction returns.
        ButterKnife.bind(this, view);

        addView(view);
    }

    public String getText() {
        return txtText.getText().toString();
    }

    public void setText(int resourceId) {
        txtText.setText(getContext().getString(resourceId));
    }

    public void setText(String string) {
        txtText.setText(string);
    }

    /**
     * Passing a null typeface applies the style to the default font.
     */
    public void setTextStyle(int attr) {
        txtText.setTypeface(null, attr);
    }

    /**
     * Takes a dimension resource id; the resolved value is applied in pixels.
     */
    public void setTextSize(int dimen) {
        txtText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(dimen));
    }

    /**
     * setCompoundDrawables uses the drawable's existing bounds, so they must be set before this
     * call for the icon to show.
     */
    public void setIcon(Drawable image) {
        txtText.setCompoundDrawables(image, null, null, null);
    }

    public void setPaddingLeftRight(int padding) {
        padding = getContext().getResources().getDimensionPixelSize(R.dimen.translator_frame_margin_a);
        getChildAt(0).setPadding(padding, 0, padding, 0);
    }

    @Override
    public void setSelected(boolean selected) {
        // Unlike CustomImageButton, this frame records the selected state itself before restyling
        // the text.
        super.setSelected(selected);
        if (selected){
            txtText.setTypeface(null, Typeface.BOLD);
        }
        else{
            txtText.setTypeface(null, Typeface.NORMAL);
        }
    }
}
