package com.obmelio.sep;

import android.content.Context;
import android.net.Uri;

import com.obmelio.util.FileUtils;
import com.google.android.exoplayer2.k.t;

import java.io.File;

/**
 * Wraps a single player created in the constructor. mediaUrl names the current item and is used to
 * look for a downloaded file.
 */
public class ExoAudioPlayer {
  private String mediaUrl;
  private com.google.android.exoplayer2.r player;
  private com.google.android.exoplayer2.j.j bandwidthMeter = new com.google.android.exoplayer2.j.j();
  private com.google.android.exoplayer2.j.f_2.a_2 mediaSourceFactory;
  private boolean playWhenReady;

  /**
   * The listener is registered once. The same bandwidth meter feeds both track selection and the
   * data source factory.
   */
  public ExoAudioPlayer(Context context, com.google.android.exoplayer2.e_2.a_2 listener) {
    com.google.android.exoplayer2.i.a_2.a_3 videoTrackSelectionFactory =
        new com.google.android.exoplayer2.i.a_2.a_3(bandwidthMeter);

    player = com.google.android.exoplayer2.f_2.a(context
        ,new com.google.android.exoplayer2.i.c_2(videoTrackSelectionFactory),
        new com.google.android.exoplayer2.c_2());
    player.a(listener);
    mediaSourceFactory = new com.google.android.exoplayer2.j.l(context, t.a(context, "sep"), bandwidthMeter);
  }

  public String getUrl() {
    return mediaUrl;
  }

  public void seekTo(int position) {
    if (player != null) {
      player.a((long) position);
    }
  }

  /**
   * When fromUrl is true, a local file whose name starts with mediaUrl is preferred, and url is
   * only the fallback. When fromUrl is false, url is used directly.
   */
  public void play(String mediaUrl, boolean fromUrl, String url, boolean playWhenReady) {
    this.mediaUrl = mediaUrl;
    com.google.android.exoplayer2.d.c_2 extractorsFactory = new com.google.android.exoplayer2.d.c_2();
    Uri uri;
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
    com.google.android.exoplayer2.g.b_2 mediaSource =
        new com.google.android.exoplayer2.g.b_2(uri, mediaSourceFactory, extractorsFactory, null, null);
    // Stops the current playback and resets the position to 0 before the new source is set.
    if (player != null) {
      player.c();
      player.a(0L);
    }
    player.a(mediaSource);
    // The flag is mirrored locally so that isPlayWhenReady can answer without querying the player.
    this.playWhenReady = playWhenReady;
    player.a(playWhenReady);
  }

  /**
   * Clears only the stored identifier. Playback is not affected.
   */
  public void clearUrl() {
    mediaUrl = null;
  }

  public void stop() {
    if (player != null) {
      player.c();
    }
  }

  public void resume() {
    if (player != null) {
      playWhenReady = true;
      player.a(true);
    }
  }

  public void pause() {
    if (player != null) {
      playWhenReady = false;
      player.a(false);
    }
  }

  public boolean isPlaying() {
    // 3 is the player's ready state
    return player != null && player.a() == 3;
  }

  /**
   * Returns false when there is no player, otherwise the last value set by play, resume or pause.
   */
  public boolean isPlayWhenReady() {
    return player == null ? false : playWhenReady;
  }

  /**
   * Returns 0 when there is no player.
   */
  public long getCurrentPosition() {
    return player == null ? 0 : player.h();
  }

  public long getDuration() {
    return player == null ? 0 : player.g();
  }
}
