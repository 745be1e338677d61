package com.obmelio.sep.view.controls;

/**
 * The rewind step: its default length in milliseconds, used until the user sets one
 * (the same value DisplayDefaults.delayMillis starts with).
 */
public final class RewindControl {

    public static final int DEFAULT_REWIND_TIME = 3500;

    private RewindControl() {
    }
}
