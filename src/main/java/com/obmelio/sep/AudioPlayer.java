/*
 * Plays one pronunciation clip at a time through a single MediaPlayer, preferring a local file
 * from PronunciationStore over streaming the URL. play builds and asynchronously prepares a new
 * player, onPrepared starts it, and onError or a failed data source shows a toast. The prepared
 * flag lets a repeat request for the same URL restart playback instead of reloading it.
 */
package com.obmelio.sep;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.obmelio.sep.view.util.PronunciationStore;
import com.obmelio.sep.view.util.SettingsStore;
import com.obmelio.util.Logger;

import java.io.IOException;

public class AudioPlayer implements MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {
  private MediaPlayer player;
  private String currentUrl;
  private Context context;
  private PronunciationStore urlResolver;
  private boolean prepared;

  public AudioPlayer(Context context) {
    this.context = context;
    this.urlResolver = new PronunciationStore(context);
  }

  public void replay() {
    player.seekTo(0);
    player.start();
  }

  public void play(String mediaUrl) {
    // A repeat of the current URL restarts from zero only once prepared; while it is still
    // preparing, the clip is reloaded from scratch.
    if (mediaUrl.equals(currentUrl) && prepared) {
      replay();
      return;
    }
    this.currentUrl = mediaUrl;
    prepared = false;
    String mediaLocalPath = urlResolver.getLocalPath(mediaUrl);
    if (player != null) {
      player.stop();
      player.release();
      player = null;
    }
    player = new MediaPlayer();
    player.setOnPreparedListener(this);
    player.setOnErrorListener(this);
    try {
      if (mediaLocalPath != null) {
        player.setDataSource(mediaLocalPath);
      } else {
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setDataSource(mediaUrl);
      }
      // Playback begins in onPrepared, not here.
      player.prepareAsync();
    } catch (IOException e) {
      Logger.logThrowable(e);
      prepared = false;
      SettingsStore.showLongToast(context, "Can't play this audio");
    }
  }

  @Override
  public boolean onError(MediaPlayer mp, int arg1, int arg2) {
    prepared = false;
    SettingsStore.showLongToast(context, "Can't play this audio");
    return false;
  }

  @Override
  public void onPrepared(MediaPlayer mp) {
    prepared = true;
    player.start();
  }
}
