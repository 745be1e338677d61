// Stand-in for ExoPlayer 2 (not served here): written from the project's callers; playing is handed on to android.media.MediaPlayer.
package com.google.android.exoplayer2;

import java.io.IOException;

/** A playback failure: from the source (loading the media), a renderer, or unexpected. */
public final class ExoPlaybackException extends Exception {

    public static final int TYPE_SOURCE = 0;
    public static final int TYPE_RENDERER = 1;
    public static final int TYPE_UNEXPECTED = 2;

    public final int type;
    public final int rendererIndex;

    public static ExoPlaybackException createForSource(IOException cause) {
        return new ExoPlaybackException(TYPE_SOURCE, cause, -1);
    }

    public static ExoPlaybackException createForRenderer(Exception cause, int rendererIndex) {
        return new ExoPlaybackException(TYPE_RENDERER, cause, rendererIndex);
    }

    static ExoPlaybackException createForUnexpected(RuntimeException cause) {
        return new ExoPlaybackException(TYPE_UNEXPECTED, cause, -1);
    }

    private ExoPlaybackException(int type, Throwable cause, int rendererIndex) {
        super(cause);
        this.type = type;
        this.rendererIndex = rendererIndex;
    }

    public IOException getSourceException() {
        if (type != TYPE_SOURCE) throw new IllegalStateException();
        return (IOException) getCause();
    }

    public Exception getRendererException() {
        if (type != TYPE_RENDERER) throw new IllegalStateException();
        return (Exception) getCause();
    }

    public RuntimeException getUnexpectedException() {
        if (type != TYPE_UNEXPECTED) throw new IllegalStateException();
        return (RuntimeException) getCause();
    }
}
