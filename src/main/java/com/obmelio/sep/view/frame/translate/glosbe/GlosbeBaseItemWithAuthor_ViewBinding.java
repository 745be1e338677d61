package com.obmelio.sep.view.frame.translate.glosbe;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.obmelio.sep.R;

/**
 * Binds and clears the author label field of a GlosbeBaseItemWithAuthor; the subclass bindings
 * extend it with their own fields.
 */
public class GlosbeBaseItemWithAuthor_ViewBinding<T extends GlosbeBaseItemWithAuthor> implements Unbinder {
  protected T target;

  public GlosbeBaseItemWithAuthor_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the view with this id is missing or is not a TextView, so the shared layout must
    // contain it.
    target.txtAuthor = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_author_glosbe_example_item, "field 'txtAuthor'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAuthor = null;
  }
}
