// Stand-in for the welcome-screen library: a page with a picture, a title and a description.
package com.stephentuso.welcome;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class BasicPage extends WelcomePage<BasicPage> {
    private final int drawableResId;

    public BasicPage(int drawableResId, String title, String description) {
        super(title, description);
        this.drawableResId = drawableResId;
    }

    @Override
    View createContent(Context context) {
        ImageView image = new ImageView(context);
        image.setImageResource(drawableResId);
        return image;
    }
}
