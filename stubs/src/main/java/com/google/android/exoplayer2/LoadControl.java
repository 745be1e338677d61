// Stand-in for ExoPlayer 2 (not served here): written from the project's callers; playing is handed on to android.media.MediaPlayer.
package com.google.android.exoplayer2;

/** Decides how much media is buffered; the platform player buffers on its own here. */
public interface LoadControl {
}
