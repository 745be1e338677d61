// Stand-in for ExoPlayer 2 (not served here): written from the project's callers; playing is handed on to android.media.MediaPlayer.
package com.google.android.exoplayer2.trackselection;

/** The default track selector, using the given factory for adaptive selections. */
public class DefaultTrackSelector extends TrackSelector {
    private final TrackSelection.Factory adaptiveTrackSelectionFactory;

    public DefaultTrackSelector() {
        this(null);
    }

    public DefaultTrackSelector(TrackSelection.Factory adaptiveTrackSelectionFactory) {
        this.adaptiveTrackSelectionFactory = adaptiveTrackSelectionFactory;
    }
}
