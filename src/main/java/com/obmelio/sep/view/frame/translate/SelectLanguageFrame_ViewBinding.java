/*
 * Binds the language list of a SelectLanguageFrame from its layout into the frame's recyclerView
 * field, and clears that field again on unbind, which may run only once for each binding.
 */
package com.obmelio.sep.view.frame.translate;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelio.sep.R;

public class SelectLanguageFrame_ViewBinding<T extends SelectLanguageFrame> implements Unbinder {
    protected T target;

    public SelectLanguageFrame_ViewBinding(T target, View source) {
        this.target = target;

        // Butter Knife throws here if the source has no view with this id or the view is not a
        // RecyclerView, and the quoted field name goes into that error message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_select_language_dialog, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;

        this.target = null;
    }
}
