/*
 * Looks up RadioItem's radio button and label by id in the source view and assigns them to its
 * fields, throwing if either is missing or has another type. unbind nulls both fields and may run
 * only once.
 */
package com.obmelio.sep.view.widget;

import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelio.sep.R;

public class RadioItem_ViewBinding<T extends RadioItem> implements Unbinder {
  protected T target;

  public RadioItem_ViewBinding(T target, View source) {
    this.target = target;

    target.radioButton = Utils.findRequiredViewAsType(source, R.id.raiobutton_radio_list_item, "field 'radioButton'", AppCompatRadioButton.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text_radio_list_item, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.radioButton = null;
    target.textView = null;

    this.target = null;
  }
}
