/*
 * Wraps an inflated image layout in a clickable frame that forwards selection to that layout and
 * tints or swaps its image. init moves any padding given to the frame onto the inflated child and
 * zeroes the frame's own.
 */
package com.obmelio.sep.view.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obmelio.sep.R;

public class CustomImageButton extends FrameLayout {

    private ImageView imageView;

    public CustomImageButton(Context context) {
        super(context);
        init();
    }

    public CustomImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {

        View view = inflate(getContext(), R.layout.custom_image_button, null);
        imageView = (ImageView) view.findViewById(R.id.img_custom_image_button);
        addView(view);
        setClickable(true);
        // By this point super has applied padding from XML attributes; adding it to the child's
        // own padding keeps the frame at zero padding.
        view.setPadding(getPaddingLeft() + view.getPaddingLeft(), getPaddingTop() + view.getPaddingTop(),
                        getPaddingRight() + view.getPaddingRight(), getPaddingBottom() + view.getPaddingBottom());
        setPadding(0, 0, 0, 0);
    }

    @Override
    public void setSelected(boolean selected) {
        // Only the inflated child changes state; this frame's own selected state is left as it
        // was.
        getChildAt(0).setSelected(selected);
    }

    public void setIconColor(int color) {
        // The image must already have a drawable; the colour is applied to it with SRC_ATOP.
        imageView.getDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    public void setImage(Drawable image){
        imageView.setImageDrawable(image);
    }

}
