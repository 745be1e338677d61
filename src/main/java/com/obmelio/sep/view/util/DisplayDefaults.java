/*
 * Shared static display defaults that any caller can reassign: a dark dialog theme and a 3500 ms
 * delay.
 */
package com.obmelio.sep.view.util;

import com.afollestad.materialdialogs.Theme;

public class DisplayDefaults {

    /**
     * Theme to use.
     */
    public static Theme theme = Theme.DARK;

    /**
     * Default delay.
     */
    public static int delayMillis = 3500;
}
