package com.obmelio.sep;

import android.content.Context;

/**
 * Holds one shared ExoAudioPlayer. init must run before getUrl, play, clearUrl or getDuration,
 * because they do not check for null.
 */
public class PlaybackManager {

  private static ExoAudioPlayer player;

  public static String getUrl() {
    return player.getUrl();
  }

  public static void seekTo(int position) {
    if (player != null) {
      player.seekTo(position);
    }
  }

  /**
   * Calls after the first are ignored, so the first context and listener stay in use.
   */
  public static void init(Context context, com.google.android.exoplayer2.e_2.a_2 listener) {
    if (player == null) {
      player = new ExoAudioPlayer(context, listener);
    }
  }

  public static void play(String mediaUrl, boolean fromUrl, String url, boolean playWhenReady) {
    player.play(mediaUrl, fromUrl, url, playWhenReady);
  }

  public static void clearUrl() {
    player.clearUrl();
  }

  public static void stop() {
    if (player != null) {
      player.stop();
    }
  }

  public static boolean isPlaying() {
    return player == null ? false : player.isPlaying();
  }

  public static boolean isPlayWhenReady() {
    return player == null ? false : player.isPlayWhenReady();
  }

  public static void resume() {
    if (player != null) {
      player.resume();
    }
  }

  public static void pause() {
    if (player != null) {
      player.pause();
    }
  }

  /**
   * Returns 0 before init. getDuration has no such guard.
   */
  public static long getCurrentPosition() {
    return player == null ? 0 : player.getCurrentPosition();
  }

  public static long getDuration() {
    return player.getDuration();
  }

}
