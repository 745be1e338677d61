/*
 * Binds and clears the two text fields of a GlosbeSimmilarItem by their ids in the inflated
 * layout.
 */
package com.obmelio.sep.view.frame.translate.glosbe;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.obmelio.sep.R;

public class GlosbeSimmilarItem_ViewBinding<T extends GlosbeSimmilarItem> implements Unbinder {
  protected T target;

  public GlosbeSimmilarItem_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its view is missing or is not a TextView.
    target.txtFrom = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_from_glosbe_simiar_item, "field 'txtFrom'", TextView.class);
    target.txtTo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_to_glosbe_simiar_item, "field 'txtTo'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind throw instead of running again.
    this.target = null;

    target.txtFrom = null;
    target.txtTo = null;
  }
}
