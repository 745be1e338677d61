/*
 * Binds the txtText field of a CustomTextButton to the TextView with id txt_custom_text_button in
 * the source view and clears it on unbind; a second unbind throws IllegalStateException.
 */
package com.obmelio.sep.view.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelio.sep.R;

public class CustomTextButton_ViewBinding<T extends CustomTextButton> implements Unbinder {
  protected T target;

  public CustomTextButton_ViewBinding(T target, View source) {
    this.target = target;

    target.txtText = Utils.findRequiredViewAsType(source, R.id.txt_custom_text_button, "field 'txtText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtText = null;

    this.target = null;
  }
}
