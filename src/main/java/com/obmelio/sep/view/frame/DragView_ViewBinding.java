/*
 * Binds a DragView's player and drag-bar widgets to its fields and click handlers, then undoes
 * that binding. The constructor looks up each view by id under the source view, casts it into the
 * target's field, and for clickable views attaches a debouncing listener that calls the matching
 * target method. It keeps each clicked view so its listener can be removed later. unbind nulls
 * every bound field, detaches the twelve click listeners and drops the target, and it throws if
 * called again.
 */
package com.obmelio.sep.view.frame;

import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelio.sep.R;
import com.obmelio.sep.view.widget.CustomImageButton;

public class DragView_ViewBinding<T extends DragView> implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * rewindView and the eleven View fields after it keep each view that got a click listener, so
   * unbind can remove that listener; they are set in the constructor and nulled in unbind.
   */
  private View rewindView;

  private View forwardView;

  private View playView;

  private View repeatView;

  private View autoScrollView;

  private View favoriteView;

  private View translateView;

  private View helpView;

  private View commentView;

  private View dnsView;

  private View checkMarkView;

  private View autoScrollContainerView;

  /**
   * source is the view tree searched for every id. Construction stops with an exception at the
   * first id that is missing or of the wrong type, and the description strings only feed that
   * message.
   */
  public DragView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.playing_previous, "field 'btnRewind' and method 'onRewindClick'");
    target.btnRewind = Utils.castView(view, R.id.playing_previous, "field 'btnRewind'", CustomImageButton.class);
    rewindView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has handled the
    // previous accepted one, and that check is shared by all such listeners. The listener captures
    // target, so it keeps the target reachable until unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRewindClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.playing_next_button, "field 'btnForward' and method 'onNextClick'");
    target.btnForward = Utils.castView(view, R.id.playing_next_button, "field 'btnForward'", CustomImageButton.class);
    forwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.playing_play_button, "field 'btnPlay' and method 'onPlayClick'");
    target.btnPlay = Utils.castView(view, R.id.playing_play_button, "field 'btnPlay'", CustomImageButton.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.playing_repeat_button, "field 'btnRepeat' and method 'onRepeatClick'");
    target.btnRepeat = Utils.castView(view, R.id.playing_repeat_button, "field 'btnRepeat'", CustomImageButton.class);
    repeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRepeatClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.playing_auto_scroll_button, "field 'btnAutoScroll' and method 'onAutoScrollClick'");
    target.btnAutoScroll = Utils.castView(view, R.id.playing_auto_scroll_button, "field 'btnAutoScroll'", CustomImageButton.class);
    autoScrollView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAutoScrollClick();
      }
    });
    // The view with the drag-bar play id is bound to btnFavorite and calls onPlayOrFavoriteClick.
    view = Utils.findRequiredView(source, R.id.dragbar_play_button, "field 'btnFavorite' and method 'onPlayOrFavoriteClick'");
    target.btnFavorite = Utils.castView(view, R.id.dragbar_play_button, "field 'btnFavorite'", CustomImageButton.class);
    favoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayOrFavoriteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dragbar_translate_button, "field 'btnTranslate' and method 'onTranslateClick'");
    target.btnTranslate = Utils.castView(view, R.id.dragbar_translate_button, "field 'btnTranslate'", CustomImageButton.class);
    translateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTranslateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dragbar_help_button, "field 'btnHelp' and method 'onHelpClick'");
    target.btnHelp = Utils.castView(view, R.id.dragbar_help_button, "field 'btnHelp'", CustomImageButton.class);
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dragbar_comment_button, "field 'btnComment' and method 'onCommentClick'");
    target.btnComment = Utils.castView(view, R.id.dragbar_comment_button, "field 'btnComment'", CustomImageButton.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dragbar_dns_button, "field 'btnDns' and method 'onDnsCLick'");
    target.btnDns = Utils.castView(view, R.id.dragbar_dns_button, "field 'btnDns'", CustomImageButton.class);
    dnsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDnsCLick();
      }
    });
    // The check mark is cast to ImageView, not CustomImageButton.
    view = Utils.findRequiredView(source, R.id.playing_check_mark, "field 'imgCheck' and method 'onSaveClick'");
    target.imgCheck = Utils.castView(view, R.id.playing_check_mark, "field 'imgCheck'", ImageView.class);
    checkMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    // The views from here down to recyclerView get fields only and no listener, so unbind just
    // nulls them.
    target.loadingDns = Utils.findRequiredViewAsType(source, R.id.view_indicator_loading_dns, "field 'loadingDns'", ProgressBar.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.dragbar_title, "field 'txtTitle'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.dragbar_description, "field 'txtDescription'", TextView.class);
    target.txtCurrentTime = Utils.findRequiredViewAsType(source, R.id.playing_current_time, "field 'txtCurrentTime'", TextView.class);
    target.txtTotalTime = Utils.findRequiredViewAsType(source, R.id.playing_total_time, "field 'txtTotalTime'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.playing_audio_processing, "field 'progressBar'", ProgressBar.class);
    // dragbar is kept as a plain View, so no type check is made.
    target.dragbar = Utils.findRequiredView(source, R.id.dragbar, "field 'dragbar'");
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.playing_seekbar, "field 'seekBar'", SeekBar.class);
    target.radioAutoScroll = Utils.findRequiredViewAsType(source, R.id.raiobutton_auto_scroll_dragview, "field 'radioAutoScroll'", AppCompatRadioButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_transcripts_dragview, "field 'recyclerView'", RecyclerView.class);
    // The auto-scroll container has a click handler but no field, so autoScrollContainerView is
    // the only reference to it.
    view = Utils.findRequiredView(source, R.id.container_raiobutton_auto_scroll_dragview, "method 'onRadioAutoScrollClick'");
    autoScrollContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadioAutoScrollClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and checking for null makes a second unbind fail loudly instead of
    // passing silently.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnRewind = null;
    target.btnForward = null;
    target.btnPlay = null;
    target.btnRepeat = null;
    target.btnAutoScroll = null;
    target.btnFavorite = null;
    target.btnTranslate = null;
    target.btnHelp = null;
    target.btnComment = null;
    target.btnDns = null;
    target.imgCheck = null;
    target.loadingDns = null;
    target.txtTitle = null;
    target.txtDescription = null;
    target.txtCurrentTime = null;
    target.txtTotalTime = null;
    target.progressBar = null;
    target.dragbar = null;
    target.seekBar = null;
    target.radioAutoScroll = null;
    target.recyclerView = null;

    // Each listener captured target, so without removing them the views would keep the target
    // reachable after unbind.
    rewindView.setOnClickListener(null);
    rewindView = null;
    forwardView.setOnClickListener(null);
    forwardView = null;
    playView.setOnClickListener(null);
    playView = null;
    repeatView.setOnClickListener(null);
    repeatView = null;
    autoScrollView.setOnClickListener(null);
    autoScrollView = null;
    favoriteView.setOnClickListener(null);
    favoriteView = null;
    translateView.setOnClickListener(null);
    translateView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    dnsView.setOnClickListener(null);
    dnsView = null;
    checkMarkView.setOnClickListener(null);
    checkMarkView = null;
    autoScrollContainerView.setOnClickListener(null);
    autoScrollContainerView = null;

    // Cleared last, so a later call fails the null check above.
    this.target = null;
  }
}
