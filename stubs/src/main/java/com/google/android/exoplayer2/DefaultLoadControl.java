// Stand-in for ExoPlayer 2 (not served here): written from the project's callers; playing is handed on to android.media.MediaPlayer.
package com.google.android.exoplayer2;

/** The default buffering policy. */
public final class DefaultLoadControl implements LoadControl {
    public DefaultLoadControl() {
    }
}
