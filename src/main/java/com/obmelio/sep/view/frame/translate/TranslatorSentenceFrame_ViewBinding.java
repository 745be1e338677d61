/*
 * Butter Knife binding for TranslatorSentenceFrame: the constructor assigns the two text fields,
 * four buttons and the progress bar by id, and wires each button to its click method through a
 * debouncing listener. Each clickable view is kept in a field so that unbind can detach its
 * listener as well as clear the frame's fields; a missing or wrongly typed view fails in the
 * constructor.
 */
package com.obmelio.sep.view.frame.translate;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelio.sep.R;
import com.obmelio.sep.view.widget.CustomImageButton;
import com.obmelio.sep.view.widget.CustomTextButton;

public class TranslatorSentenceFrame_ViewBinding<T extends TranslatorSentenceFrame> implements Unbinder {
  protected T target;

  private View fromClickView;
  private View toClickView;
  private View swapClickView;
  private View goClickView;

  public TranslatorSentenceFrame_ViewBinding(final T target, View source) {
    this.target = target;

    target.edtFrom = Utils.findRequiredViewAsType(source, R.id.edt_from_translator_sentence, "field 'edtFrom'", EditText.class);
    target.edtTo = Utils.findRequiredViewAsType(source, R.id.edt_to_translator_sentence, "field 'edtTo'", EditText.class);
    View view;
    // Each button is looked up once and used both as the typed field and as the click source.
    view = Utils.findRequiredView(source, R.id.btn_choose_from_translator_sentence, "field 'btnFrom' and method 'onFromClick'");
    target.btnFrom = Utils.castView(view, R.id.btn_choose_from_translator_sentence, "field 'btnFrom'", CustomTextButton.class);
    fromClickView = view;
    // The debouncing listener drops a second click that arrives right after the first, so one tap
    // starts one action.
    fromClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFromClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_choose_to_translator_sentence, "field 'btnTo' and method 'onToClick'");
    target.btnTo = Utils.castView(view, R.id.btn_choose_to_translator_sentence, "field 'btnTo'", CustomTextButton.class);
    toClickView = view;
    toClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_swap_translator_sentence, "field 'btnSwap' and method 'onSwapClick'");
    target.btnSwap = Utils.castView(view, R.id.btn_swap_translator_sentence, "field 'btnSwap'", CustomImageButton.class);
    swapClickView = view;
    swapClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSwapClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_translator_sentence, "field 'btnGo' and method 'onGoClick'");
    target.btnGo = Utils.castView(view, R.id.btn_go_translator_sentence, "field 'btnGo'", CustomTextButton.class);
    goClickView = view;
    goClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoClick();
      }
    });
    target.loadingIndicator = Utils.findRequiredViewAsType(source, R.id.avloading_translator_sentence, "field 'loadingIndicator'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtFrom = null;
    target.edtTo = null;
    target.btnFrom = null;
    target.btnTo = null;
    target.btnSwap = null;
    target.btnGo = null;
    target.loadingIndicator = null;

    // Listeners are removed so the views no longer call into the unbound frame.
    fromClickView.setOnClickListener(null);
    fromClickView = null;
    toClickView.setOnClickListener(null);
    toClickView = null;
    swapClickView.setOnClickListener(null);
    swapClickView = null;
    goClickView.setOnClickListener(null);
    goClickView = null;

    this.target = null;
  }
}
