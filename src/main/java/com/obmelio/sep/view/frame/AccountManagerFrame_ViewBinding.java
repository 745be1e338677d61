/*
 * Fills AccountManagerFrame's four view fields from a source view by id, and clears them on
 * unbind. findRequiredView and findRequiredViewAsType throw when an id is missing or the view has
 * the wrong type, and the error message names the field.
 */
package com.obmelio.sep.view.frame;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelio.sep.R;

public class AccountManagerFrame_ViewBinding<T extends AccountManagerFrame> implements Unbinder {
  protected T target;

  public AccountManagerFrame_ViewBinding(T target, View source) {
    this.target = target;

    target.checkBoxEnableNightMode = Utils.findRequiredViewAsType(source, R.id.checkbox_enable_night_mode_account_manager, "field 'checkBoxEnableNightMode'", CheckBox.class);
    target.txtEnableNightMode = Utils.findRequiredView(source, R.id.txt_enable_night_mode_account_manager, "field 'txtEnableNightMode'");
    target.itemAccountContainer = Utils.findRequiredViewAsType(source, R.id.view_account_container_account_manager, "field 'itemAccountContainer'", LinearLayout.class);
    target.itemButtonContainer = Utils.findRequiredViewAsType(source, R.id.view_button_container_account_manager, "field 'itemButtonContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind ends by setting target to null, so a second call fails here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.checkBoxEnableNightMode = null;
    target.txtEnableNightMode = null;
    target.itemAccountContainer = null;
    target.itemButtonContainer = null;

    this.target = null;
  }
}
