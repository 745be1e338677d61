/*
 * Adds the declension text field to the base author binding. Unbinding clears this field first and
 * then lets the base clear the author field and the target.
 */
package com.obmelio.sep.view.frame.translate.glosbe;

import android.view.View;
import android.widget.TextView;

import com.obmelio.sep.R;

public class GlosbeDeclensionItem_ViewBinding<T extends GlosbeDeclensionItem> extends GlosbeBaseItemWithAuthor_ViewBinding<T> {
  public GlosbeDeclensionItem_ViewBinding(T target, View source) {
    super(target, source);

    target.textView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_declension_item, "field 'textView'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textView = null;

    // The target is not cleared here, so the base check still passes and the base does the final
    // clearing.
    super.unbind();
  }
}
