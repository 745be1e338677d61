/*
 * Binds ActionCounter's two ImageViews by id when constructed; each must be present with the right
 * type. unbind nulls them and clears the target, and a second unbind throws IllegalStateException.
 */
package com.obmelio.sep.view.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.obmelio.sep.R;

public class ActionCounter_ViewBinding<T extends ActionCounter> implements Unbinder {

    protected T target;

    public ActionCounter_ViewBinding(T target, View view) {
        this.target = target;

        target.imageOne = butterknife.internal.Utils.findRequiredViewAsType(view,
                R.id.img_account_counter_one, "field 'imageOne'", ImageView.class);
        target.imageTwo = butterknife.internal.Utils.findRequiredViewAsType(view,
                R.id.img_account_counter_two, "field 'imageTwo'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imageOne = null;
        target.imageTwo = null;

        this.target = null;
    }
}
