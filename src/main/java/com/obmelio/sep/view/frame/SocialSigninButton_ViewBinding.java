/*
 * ButterKnife binding for SocialSigninButton. The constructor finds the text and image views in
 * the source and assigns them, throwing if either is missing or of another type; unbind nulls both
 * and rejects a second call.
 */
package com.obmelio.sep.view.frame;

import android.support.annotation.CallSuper;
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

    target.text = Utils.findRequiredViewAsType(source, R.id.txt_social_sigin_button, "field 'text'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.img_social_sigin_button, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text = null;
    target.image = null;

    // Clearing target is what makes a repeated unbind fail.
    this.target = null;
  }
}
