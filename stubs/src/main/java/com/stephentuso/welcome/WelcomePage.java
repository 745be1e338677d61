// Stand-in for the welcome-screen library (com.stephentuso:welcome is not served here): one intro page.
package com.stephentuso.welcome;

import android.content.Context;
import android.view.View;

public abstract class WelcomePage<T extends WelcomePage> {
    final String title;
    final String description;
    int backgroundColorRes;

    WelcomePage(String title, String description) {
        this.title = title;
        this.description = description;
    }

    @SuppressWarnings("unchecked")
    public T background(int colorRes) {
        backgroundColorRes = colorRes;
        return (T) this;
    }

    /** The page's picture or layout, shown above its title and description. */
    abstract View createContent(Context context);
}
