// Stand-in for ExoPlayer 2 (not served here): written from the project's callers; playing is handed on to android.media.MediaPlayer.
package com.google.android.exoplayer2.source;

import android.net.Uri;

/** A source of media: here, the URI the platform player opens. */
public interface MediaSource {
    Uri getUri();
}
