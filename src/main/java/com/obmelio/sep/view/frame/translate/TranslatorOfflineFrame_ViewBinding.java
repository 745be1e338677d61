/*
 * Butter Knife binding for TranslatorOfflineFrame: the constructor looks up the loading indicator,
 * message view and result container by id and assigns them to the frame's fields, failing at once
 * if a view is missing or has the wrong type, and unbind clears those fields.
 */
package com.obmelio.sep.view.frame.translate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelio.sep.R;

public class TranslatorOfflineFrame_ViewBinding<T extends TranslatorOfflineFrame> implements Unbinder {
  protected T target;

  public TranslatorOfflineFrame_ViewBinding(T target, View source) {
    this.target = target;

    target.loadingIndicator = Utils.findRequiredView(source, R.id.avloading_translator_offline, "field 'loadingIndicator'");
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message_translator_offline, "field 'txtMessage'", TextView.class);
    target.containerTranslate = Utils.findRequiredViewAsType(source, R.id.container_translate_translator_offline, "field 'containerTranslate'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadingIndicator = null;
    target.txtMessage = null;
    target.containerTranslate = null;

    this.target = null;
  }
}
