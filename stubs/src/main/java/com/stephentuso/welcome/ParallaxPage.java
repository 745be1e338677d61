// Stand-in for the welcome-screen library: a page showing a layout (its parallax motion is not played).
package com.stephentuso.welcome;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public class ParallaxPage extends WelcomePage<ParallaxPage> {
    private final int layoutResId;
    private float lastParallaxFactor = 1f;

    public ParallaxPage(int layoutResId, String title, String description) {
        super(title, description);
        this.layoutResId = layoutResId;
    }

    public ParallaxPage lastParallaxFactor(float factor) {
        lastParallaxFactor = factor;
        return this;
    }

    @Override
    View createContent(Context context) {
        return LayoutInflater.from(context).inflate(layoutResId, null);
    }
}
