/*
 * ButterKnife binding for SocialSigninButton: the constructor finds the icon and the title by id
 * in the source view and stores them in the target's fields, and unbind nulls both fields and
 * drops the target.
 */
package com.obmelio.sep.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelio.sep.R;

public class SocialSigninButton_ViewBinding<T extends SocialSigninButton> implements Unbinder {
  protected T target;

  public SocialSigninButton_ViewBinding(T target, View source) {
    this.target = target;

    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon_social_sigin_button, "field 'imgIcon'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title_social_signin_button, "field 'txtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgIcon = null;
    target.txtTitle = null;

    this.target = null;
  }
}
