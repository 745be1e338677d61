/*
 * ButterKnife binding for ObjectShareFrame. The constructor looks up each of the five @BindView
 * views in the inflated source and assigns them to the frame's package-visible fields; unbind
 * clears them.
 */
package com.obmelio.sep.view.frame;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelio.sep.R;
import com.obmelio.sep.view.widget.CustomImageButton;
import com.obmelio.sep.view.widget.RadioItem;

public class ObjectShareFrame_ViewBinding<T extends ObjectShareFrame> implements Unbinder {
  protected T target;

  public ObjectShareFrame_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.radioDeepLink = Utils.findRequiredViewAsType(source, R.id.radio_deep_link_object_share, "field 'radioDeepLink'", RadioItem.class);
    target.radioPureLink = Utils.findRequiredViewAsType(source, R.id.radio_pure_link_object_share, "field 'radioPureLink'", RadioItem.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_object_share, "field 'edtContent'", EditText.class);
    target.btnDeepLinkHelp = Utils.findRequiredViewAsType(source, R.id.btn_help_deeplink_object_share, "field 'btnDeepLinkHelp'", CustomImageButton.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description_object_share, "field 'txtDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.radioDeepLink = null;
    target.radioPureLink = null;
    target.edtContent = null;
    target.btnDeepLinkHelp = null;
    target.txtDescription = null;

    // Dropping the target releases the frame from this binding.
    this.target = null;
  }
}
