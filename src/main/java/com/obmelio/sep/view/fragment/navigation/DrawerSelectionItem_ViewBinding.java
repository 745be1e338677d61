/*
 * Assigns the four DrawerSelectionItem fields from views found by id in the source hierarchy, and
 * nulls them again in unbind. Utils.findRequiredView throws if an id is missing, so construction
 * fails when the layout lacks any of them.
 */
package com.obmelio.sep.view.fragment.navigation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelio.sep.R;

public class DrawerSelectionItem_ViewBinding<T extends DrawerSelectionItem> implements Unbinder {
    protected T target;

    public DrawerSelectionItem_ViewBinding(T target, View source) {
        this.target = target;

        target.image = Utils.findRequiredViewAsType(source, R.id.img_item_drawer_selection, "field 'image'", ImageView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.txt_item_drawer_selection, "field 'textView'", TextView.class);
        target.note = Utils.findRequiredViewAsType(source, R.id.txt_item_drawer_selection_note, "field 'note'", TextView.class);
        // The icon container is bound as a plain View, so no type check is applied to it.
        target.view = Utils.findRequiredView(source, R.id.view_drawer_item_icon_container, "field 'view'");
    }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks bindings already cleared, so a second unbind throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.textView = null;
    target.note = null;
    target.view = null;

    // Dropping the target reference enables the check above on any later call.
    this.target = null;
  }
}
