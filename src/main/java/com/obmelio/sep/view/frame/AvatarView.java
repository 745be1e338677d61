/*
 * An avatar slot that shows either an image loaded from a Uri into a Fresco SimpleDraweeView or a
 * fallback Drawable in a plain ImageView. Both views come from the avatar_view layout inflated in
 * init. Whichever setResource overload was called last decides which view is visible.
 */
package com.obmelio.sep.view.frame;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obmelio.sep.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class AvatarView extends FrameLayout {
    SimpleDraweeView avatarImage;
    ImageView noImageView;

    public AvatarView(Context context) {
        super(context);
        init();
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View content = inflate(getContext(), R.layout.avatar_view, null);
        avatarImage = (SimpleDraweeView) content.findViewById(R.id.img_social_avatar);
        noImageView = (ImageView) content.findViewById(R.id.img_social_avatar_noimage);
        addView(content);
    }

    /**
     * Shows the fallback drawable and hides the loaded-image view. The Uri overload below does the
     * reverse, so exactly one of the two ends up visible.
     */
    public void setResource(Drawable resource){
        noImageView.setImageDrawable(resource);
        noImageView.setVisibility(VISIBLE);
        avatarImage.setVisibility(GONE);
    }

    public void setResource(Uri uri){
        avatarImage.setImageURI(uri);
        avatarImage.setVisibility(VISIBLE);
        noImageView.setVisibility(GONE);
    }
}
