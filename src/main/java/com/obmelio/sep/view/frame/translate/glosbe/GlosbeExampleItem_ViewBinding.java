/*
 * Binds the two example text lines on top of the base author binding, and clears them on unbind
 * before handing over to the base.
 */
package com.obmelio.sep.view.frame.translate.glosbe;

import android.view.View;

import com.obmelio.sep.R;

public class GlosbeExampleItem_ViewBinding<T extends GlosbeExampleItem> extends GlosbeBaseItemWithAuthor_ViewBinding<T> {
  public GlosbeExampleItem_ViewBinding(T target, View source) {
    super(target, source);

    // Both ids must resolve to GlosbeTextSelectableItem views in the inflated content, or binding
    // throws.
    target.txtFirst = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_first_glosbe_example_item, "field 'txtFirst'", GlosbeTextSelectableItem.class);
    target.txtSecond = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_second_glosbe_example_item, "field 'txtSecond'", GlosbeTextSelectableItem.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtFirst = null;
    target.txtSecond = null;

    super.unbind();
  }
}
