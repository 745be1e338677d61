/*
 * Wraps one ExoPlayer SimpleExoPlayer for audio playback by URI, built once with a listener that
 * receives its events. play picks a local file or a remote URI, stops the current source and
 * prepares the new one. resume and pause toggle play-when-ready and mirror it in a field. The
 * accessors return false or 0 when there is no player.
 */
package com.obmelio.sep;

import android.content.Context;
import android.net.Uri;

import com.obmelio.util.FileUtils;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.io.File;

public class ExoAudioPlayer {
  private String mediaUrl;
  private SimpleExoPlayer player;
  /**
   * One meter is shared by track selection and the data source factory, so measured bandwidth
   * informs track choice.
   */
  private DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
  private DataSource.Factory mediaSourceFactory;
  private boolean playWhenReady;

  public ExoAudioPlayer(Context context, ExoPlayer.EventListener listener) {
    AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
        new AdaptiveTrackSelection.Factory(bandwidthMeter);

    player = ExoPlayerFactory.newSimpleInstance(context
        ,new DefaultTrackSelector(videoTrackSelectionFactory),
        new DefaultLoadControl());
    player.addListener(listener);
    mediaSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, "sep"), bandwidthMeter);
  }

  public String getUrl() {
    return mediaUrl;
  }

  public void seekTo(int position) {
    if (player != null) {
      player.seekTo((long) position);
    }
  }

  public void play(String mediaUrl, boolean fromUrl, String url, boolean playWhenReady) {
    this.mediaUrl = mediaUrl;
    DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
    Uri uri;
    // With fromUrl false, url is streamed directly. With fromUrl true, a file found by
    // FileUtils.findFirstFileWithPrefix for mediaUrl is used first, and url only when none exists.
    if (!fromUrl) {
      uri = Uri.parse(url);
    } else {
      File file = FileUtils.findFirstFileWithPrefix(this.mediaUrl);
      if (file != null) {
        uri = Uri.fromFile(file);
      } else {
        uri = Uri.parse(url);
      }
    }
    ExtractorMediaSource mediaSource =
        new ExtractorMediaSource(uri, mediaSourceFactory, extractorsFactory, null, null);
    // The previous source is stopped and rewound before the new one is prepared.
    if (player != null) {
      player.stop();
      player.seekTo(0L);
    }
    player.prepare(mediaSource);
    // Kept here because isPlayWhenReady reports this field, not the player's own flag.
    this.playWhenReady = playWhenReady;
    player.setPlayWhenReady(playWhenReady);
  }

  public void clearUrl() {
    mediaUrl = null;
  }

  public void stop() {
    if (player != null) {
      player.stop();
    }
  }

  public void resume() {
    if (player != null) {
      playWhenReady = true;
      player.setPlayWhenReady(true);
    }
  }

  public void pause() {
    if (player != null) {
      playWhenReady = false;
      player.setPlayWhenReady(false);
    }
  }

  /**
   * STATE_READY holds while paused too, so this is true for a loaded but paused player and false
   * while buffering or ended.
   */
  public boolean isPlaying() {
    return player != null && player.getPlaybackState() == ExoPlayer.STATE_READY;
  }

  public boolean isPlayWhenReady() {
    return player == null ? false : playWhenReady;
  }

  public long getCurrentPosition() {
    return player == null ? 0 : player.getCurrentPosition();
  }

  public long getDuration() {
    return player == null ? 0 : player.getDuration();
  }
}
