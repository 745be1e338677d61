/*
 * Links a LanguagesItemFrame's txtText field to its view in the inflated layout and clears it
 * again on unbind.
 */
package com.obmelio.sep.view.frame.translate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.obmelio.sep.R;

public class LanguagesItemFrame_ViewBinding<T extends LanguagesItemFrame> implements Unbinder {
  protected T target;

  public LanguagesItemFrame_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout lacks this text view, naming the field in the message.
    target.txtText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_languages_item, "field 'txtText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected because the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtText = null;
  }
}
