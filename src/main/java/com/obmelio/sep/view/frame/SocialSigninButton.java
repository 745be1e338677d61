/*
 * Sign-in button made of a text and an image inflated from a layout. ButterKnife fills both fields
 * through SocialSigninButton_ViewBinding, and setText and setImage update them.
 */
package com.obmelio.sep.view.frame;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmelio.sep.R;

public class SocialSigninButton extends FrameLayout {

    @BindView(R.id.txt_social_sigin_button)
    TextView                    text;
    @BindView(R.id.img_social_sigin_button)
    ImageView                   image;

    public SocialSigninButton(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        final View view = inflate(getContext(), R.layout.social_signin_button, null);
        ButterKnife.bind(this, view);
        addView(view);
    }

    /**
     * Exposes the ImageView for callers that change it directly.
     */
    public ImageView getImageView() {
        return image;
    }

    /**
     * A null drawable hides the image; a non-null one replaces it but does not restore visibility
     * after an earlier hide.
     */
    public void setImage(Drawable drawable) {
        if (drawable != null) {
            image.setImageDrawable(drawable);
        } else {
            image.setVisibility(View.GONE);
        }
    }

    public void setText(String pText) {
        this.text.setText(pText);
    }
}
