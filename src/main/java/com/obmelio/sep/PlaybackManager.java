package com.obmelio.sep;

import android.content.Context;

/**
 * Holds one shared ExoAudioPlayer. init must run before getUrl, play or clearUrl, because they do
 * not check for null.
 */
public class PlaybackManager {

  private static ExoAudioPlayer player;
  private static com.google.android.exoplayer2.ExoPlayer.EventListener playerListener;

  public static String getUrl() {
    return player.getUrl();
  }

  public static void seekTo(int position) {
    if (player != null) {
      player.seekTo(position);
    }
  }

  /**
   * Calls with the listener already in use are ignored; a new listener (a re-created service) gets
   * a new player, and the old one is stopped.
   */
  public static void init(Context context, com.google.android.exoplayer2.ExoPlayer.EventListener listener) {
    if (player == null || playerListener != listener) {
      if (player != null) {
        player.stop();
      }
      player = new ExoAudioPlayer(context, listener);
      playerListener = listener;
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
   * Returns 0 before init, as getDuration does.
   */
  public static long getCurrentPosition() {
    return player == null ? 0 : player.getCurrentPosition();
  }

  public static long getDuration() {
    return player == null ? 0 : player.getDuration();
  }

}
