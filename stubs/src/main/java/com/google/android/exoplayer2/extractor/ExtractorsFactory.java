// Stand-in for ExoPlayer 2 (not served here): written from the project's callers; playing is handed on to android.media.MediaPlayer.
package com.google.android.exoplayer2.extractor;

/** Makes the extractors that parse the media container. */
public interface ExtractorsFactory {
}
