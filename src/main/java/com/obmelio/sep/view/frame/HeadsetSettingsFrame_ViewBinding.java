/*
 * Binds the three headset settings views from a source view tree into a HeadsetSettingsFrame by
 * id, checking each type, and fails at construction if an id is missing. unbind nulls those fields
 * and the target, and it throws if called again.
 */
package com.obmelio.sep.view.frame;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelio.sep.R;

public class HeadsetSettingsFrame_ViewBinding<T extends HeadsetSettingsFrame> implements Unbinder {
  protected T target;

  public HeadsetSettingsFrame_ViewBinding(T target, View source) {
    this.target = target;

    target.edtTimeRewind = Utils.findRequiredViewAsType(source, R.id.edt_time_rewind_headset_dialog, "field 'edtTimeRewind'", EditText.class);
    target.txtSingleClick = Utils.findRequiredViewAsType(source, R.id.txt_single_click_headset_control_dialog, "field 'txtSingleClick'", TextView.class);
    target.txtDoubleClick = Utils.findRequiredViewAsType(source, R.id.txt_double_click_headset_control_dialog, "field 'txtDoubleClick'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtTimeRewind = null;
    target.txtSingleClick = null;
    target.txtDoubleClick = null;

    this.target = null;
  }
}
