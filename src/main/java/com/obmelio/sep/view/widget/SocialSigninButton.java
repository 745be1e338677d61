/*
 * A sign-in button frame that inflates social_signin_button_layout, binds its icon and title with
 * ButterKnife and keeps the title hidden until setText gives it text. The border color is applied
 * as a color filter on the inflated layout's background. Below Lollipop, a touch listener swaps in
 * a shifted color while the button is pressed. It restores the stored color on release or cancel.
 */
package com.obmelio.sep.view.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.color.CircleView;
import com.obmelio.sep.R;

public class SocialSigninButton extends FrameLayout {
    
    @BindView(R.id.img_icon_social_sigin_button)
    ImageView imgIcon;
    @BindView(R.id.txt_title_social_signin_button)
    TextView txtTitle;
    
    private Drawable borderBackground;
    /**
     * Zero until setBorderBackgroundColor is called; the touch listener restores the border to
     * this value.
     */
    private int borderColor;
    
    public SocialSigninButton(Context context) {
        
        super(context);
        init();
    }
    
    public SocialSigninButton(Context context, AttributeSet attrs) {
        
        super(context, attrs);
        init();
    }
    
    private void init() {
        
        View view = LayoutInflater.from(getContext()).inflate(R.layout.social_signin_button_layout, null);
        // Binding resolves the fields from the inflated view, so it must come before any use of
        // imgIcon or txtTitle.
        ButterKnife.bind(this, view);
        addView(view);
        txtTitle.setVisibility(GONE);
        borderBackground = view.getBackground();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            this.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_OUTSIDE:
                            setBorderBackground(borderColor);
                            break;
                        case MotionEvent.ACTION_DOWN:
                            // The pressed look is the stored border color passed through
                            // CircleView.shiftColor with a factor of 0.8.
                            setBorderBackground(CircleView.shiftColor(borderColor, 0.8f));
                            break;
                    }
                    // Returning false leaves the event unconsumed, so normal click handling still
                    // runs.
                    return false;
                }
            });
        }
    }
    
    private void setBorderBackground(int color) {
        
        // SRC_ATOP recolors the drawable's pixels while keeping its own alpha, so the border's
        // shape is preserved.
        borderBackground.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }
    
    public void setBorderBackgroundColor(int color) {
        
        this.borderColor = color;
        setBorderBackground(color);
    }
    
    public void setIcon(Drawable drawable) {
        
        imgIcon.setImageDrawable(drawable);
    }
    
    public void setPaddingIcon(int padding) {
        
        imgIcon.setPadding(padding, padding, padding, padding);
    }
    
    public void setText(int idResource) {
        
        txtTitle.setText(idResource);
        txtTitle.setVisibility(VISIBLE);
    }
    
    public void setTextColor(int color) {
        
        txtTitle.setTextColor(color);
    }
}
