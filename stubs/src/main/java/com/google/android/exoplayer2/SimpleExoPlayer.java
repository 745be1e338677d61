// Stand-in for ExoPlayer 2 (not served here): written from the project's callers; playing is handed on to android.media.MediaPlayer.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The player: each prepare opens the source's URI in a new android.media.MediaPlayer. Listeners
 * hear of state changes (buffering, ready, ended, idle after stop) and play-when-ready changes
 * through onPlayerStateChanged, and of failures through onPlayerError, as ExoPlayer reports them.
 */
public class SimpleExoPlayer implements ExoPlayer {

    private final Context context;
    private final TrackSelector trackSelector;
    private final LoadControl loadControl;
    private final Handler eventHandler;
    private final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<>();

    private MediaPlayer mediaPlayer;
    private MediaSource mediaSource;
    private SurfaceHolder surfaceHolder;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private boolean loading;
    private boolean prepared;
    private long pendingSeekMs;
    private int bufferedPercentage;
    private float volume = 1f;

    /**
     * The track selector and load control are only stored; MediaPlayer picks tracks and buffers on
     * its own, unlike ExoPlayer, where they choose each renderer's tracks and how much media to
     * load.
     */
    protected SimpleExoPlayer(Context context, TrackSelector trackSelector, LoadControl loadControl) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.trackSelector = trackSelector;
        this.loadControl = loadControl;
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        this.eventHandler = new Handler(looper);
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void prepare(MediaSource mediaSource) {
        releasePlayer();
        this.mediaSource = mediaSource;
        prepared = false;
        bufferedPercentage = 0;
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mp != mediaPlayer) return;
                prepared = true;
                // A file or content URI counts as fully buffered once prepared, and a stream waits
                // for MediaPlayer's updates, whereas ExoPlayer tracks the data actually loaded.
                bufferedPercentage = Math.max(bufferedPercentage, isLocal() ? 100 : 0);
                mp.setVolume(volume, volume);
                if (pendingSeekMs > 0) {
                    mp.seekTo((int) pendingSeekMs);
                }
                pendingSeekMs = 0;
                setLoading(false);
                final Timeline timeline = Timeline.singleWindow(getDuration());
                for (EventListener listener : listeners) {
                    listener.onTimelineChanged(timeline, null);
                    // Each prepare reports one track group and an empty selection, unlike
                    // ExoPlayer, which reports the source's real groups and the selector's
                    // choices.
                    listener.onTracksChanged(new TrackGroupArray(1), new TrackSelectionArray());
                }
                if (playWhenReady) {
                    mp.start();
                }
                setState(STATE_READY);
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp != mediaPlayer || !prepared) return;
                setState(STATE_ENDED);
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mp != mediaPlayer) return true;
                fail(new IOException("MediaPlayer error " + what + ", " + extra));
                return true;
            }
        });
        player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                if (mp == mediaPlayer) bufferedPercentage = percent;
            }
        });
        player.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                if (mp != mediaPlayer) return;
                for (EventListener listener : listeners) {
                    listener.onPositionDiscontinuity();
                }
            }
        });
        if (surfaceHolder != null) {
            player.setDisplay(surfaceHolder);
        }
        setLoading(true);
        setState(STATE_BUFFERING);
        try {
            Uri uri = mediaSource.getUri();
            if (uri == null) throw new IOException("No URI to play");
            player.setDataSource(context, uri);
            player.prepareAsync();
        } catch (IOException e) {
            fail(e);
        } catch (RuntimeException e) {
            fail(new IOException(e));
        }
    }

    private boolean isLocal() {
        Uri uri = mediaSource == null ? null : mediaSource.getUri();
        return uri != null && ("file".equals(uri.getScheme()) || "content".equals(uri.getScheme()));
    }

    /** The source failed: the player goes idle and the listeners hear the error, after the call returns. */
    private void fail(final IOException cause) {
        final MediaPlayer failed = mediaPlayer;
        eventHandler.post(new Runnable() {
            @Override
            public void run() {
                if (failed != mediaPlayer) return;
                releasePlayer();
                setLoading(false);
                ExoPlaybackException error = ExoPlaybackException.createForSource(cause);
                if (mediaSource instanceof ExtractorMediaSource) {
                    ((ExtractorMediaSource) mediaSource).notifyLoadError(cause);
                }
                for (EventListener listener : listeners) {
                    listener.onPlayerError(error);
                }
                setState(STATE_IDLE);
            }
        });
    }

    private void setLoading(boolean loading) {
        if (this.loading != loading) {
            this.loading = loading;
            for (EventListener listener : listeners) {
                listener.onLoadingChanged(loading);
            }
        }
    }

    private void setState(int state) {
        if (playbackState != state) {
            playbackState = state;
            notifyStateChanged();
        }
    }

    private void notifyStateChanged() {
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        this.playWhenReady = playWhenReady;
        if (mediaPlayer != null && prepared) {
            try {
                if (playWhenReady) {
                    // An ended player stays ended until a seek.
                    if (playbackState != STATE_ENDED) mediaPlayer.start();
                } else if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
            } catch (IllegalStateException e) {
                fail(new IOException(e));
            }
        }
        notifyStateChanged();
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void seekTo(long positionMs) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo((int) positionMs);
            if (playbackState == STATE_ENDED) {
                // From ended, a seek goes straight to ready, where ExoPlayer first passes through
                // buffering.
                setState(STATE_READY);
                if (playWhenReady) {
                    mediaPlayer.start();
                }
            }
        } else {
            pendingSeekMs = positionMs;
        }
    }

    @Override
    public void stop() {
        releasePlayer();
        pendingSeekMs = 0;
        setLoading(false);
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        stop();
        listeners.clear();
        surfaceHolder = null;
    }

    private void releasePlayer() {
        MediaPlayer player = mediaPlayer;
        mediaPlayer = null;
        prepared = false;
        if (player != null) {
            try {
                player.reset();
            } catch (RuntimeException ignored) {
                // already unusable
            }
            player.release();
        }
    }

    @Override
    public long getDuration() {
        if (mediaPlayer == null || !prepared) return C.TIME_UNSET;
        int duration = mediaPlayer.getDuration();
        return duration < 0 ? C.TIME_UNSET : duration;
    }

    @Override
    public long getCurrentPosition() {
        if (mediaPlayer == null || !prepared) return pendingSeekMs;
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public long getBufferedPosition() {
        long duration = getDuration();
        if (duration == C.TIME_UNSET) return getCurrentPosition();
        // The buffered position is estimated as that share of the duration, so 40 percent of 60000
        // ms gives 24000 ms, while ExoPlayer reports where loaded data actually reaches.
        return Math.max(getCurrentPosition(), duration * bufferedPercentage / 100);
    }

    @Override
    public int getBufferedPercentage() {
        return prepared ? bufferedPercentage : 0;
    }

    public void setVolume(float audioVolume) {
        volume = audioVolume;
        if (mediaPlayer != null) mediaPlayer.setVolume(volume, volume);
    }

    public float getVolume() {
        return volume;
    }

    /** Video goes to this holder's surface (null clears it). */
    public void setVideoSurfaceHolder(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (mediaPlayer != null) mediaPlayer.setDisplay(holder);
    }

    public void clearVideoSurfaceHolder(SurfaceHolder holder) {
        if (holder != null && holder == surfaceHolder) setVideoSurfaceHolder(null);
    }
}
