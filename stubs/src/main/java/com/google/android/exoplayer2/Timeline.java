// Stand-in for ExoPlayer 2 (not served here): written from the project's callers; playing is handed on to android.media.MediaPlayer.
package com.google.android.exoplayer2;

/** What the prepared source holds: here one window of a known or unknown duration. */
public abstract class Timeline {

    public static final Timeline EMPTY = new Timeline() {
        @Override
        public int getWindowCount() {
            return 0;
        }

        @Override
        public long getWindowDurationMs(int windowIndex) {
            return C.TIME_UNSET;
        }
    };

    public abstract int getWindowCount();

    public abstract long getWindowDurationMs(int windowIndex);

    public final boolean isEmpty() {
        return getWindowCount() == 0;
    }

    static Timeline singleWindow(final long durationMs) {
        return new Timeline() {
            @Override
            public int getWindowCount() {
                return 1;
            }

            @Override
            public long getWindowDurationMs(int windowIndex) {
                return durationMs;
            }
        };
    }
}
