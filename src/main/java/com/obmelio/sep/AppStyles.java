package com.obmelio.sep;

/**
 * The app's theme attribute arrays (declare-styleable AppTheme in values/attrs_adapters.xml).
 * Indexes into ThemeAttrs.AppTheme are the R.styleable.AppTheme_* offsets.
 */
public final class AppStyles {

    private AppStyles() {
    }

    public static final class ThemeAttrs {
        public static final int[] AppTheme = R.styleable.AppTheme;

        private ThemeAttrs() {
        }
    }
}
