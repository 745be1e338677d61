// Stand-in for the welcome-screen library: the pages and fonts of the intro.
package com.stephentuso.welcome;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Only holds the builder's values. This stub's WelcomeActivity never reads headerTypefacePath or
 * swipeToDismiss, so setting them changes nothing here.
 */
public class WelcomeConfiguration {
    final List<WelcomePage> pages;
    final String titleTypefacePath;
    final String headerTypefacePath;
    final String descriptionTypefacePath;
    final boolean canSkip;
    final boolean swipeToDismiss;
    final int exitAnimation;

    WelcomeConfiguration(Builder builder) {
        pages = builder.pages;
        titleTypefacePath = builder.titleTypefacePath;
        headerTypefacePath = builder.headerTypefacePath;
        descriptionTypefacePath = builder.descriptionTypefacePath;
        canSkip = builder.canSkip;
        swipeToDismiss = builder.swipeToDismiss;
        exitAnimation = builder.exitAnimation;
    }

    public static class Builder {
        final Context context;
        final List<WelcomePage> pages = new ArrayList<>();
        String titleTypefacePath;
        String headerTypefacePath;
        String descriptionTypefacePath;
        boolean canSkip = true;
        boolean swipeToDismiss;
        int exitAnimation;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder defaultTitleTypefacePath(String path) {
            titleTypefacePath = path;
            return this;
        }

        public Builder defaultHeaderTypefacePath(String path) {
            headerTypefacePath = path;
            return this;
        }

        public Builder defaultDescriptionTypefacePath(String path) {
            descriptionTypefacePath = path;
            return this;
        }

        public Builder page(WelcomePage page) {
            pages.add(page);
            return this;
        }

        public Builder canSkip(boolean canSkip) {
            this.canSkip = canSkip;
            return this;
        }

        public Builder swipeToDismiss(boolean swipeToDismiss) {
            this.swipeToDismiss = swipeToDismiss;
            return this;
        }

        public Builder exitAnimation(int animationResId) {
            exitAnimation = animationResId;
            return this;
        }

        public WelcomeConfiguration build() {
            return new WelcomeConfiguration(this);
        }
    }
}
