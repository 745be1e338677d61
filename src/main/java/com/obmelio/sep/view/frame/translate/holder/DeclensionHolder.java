/*
 * Holds a row view and exposes it typed as GlosbeDeclensionItem for binding; the constructor
 * casts, so any other view throws ClassCastException.
 */
package com.obmelio.sep.view.frame.translate.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obmelio.sep.view.frame.translate.glosbe.GlosbeDeclensionItem;

public class DeclensionHolder extends RecyclerView.ViewHolder {
    public GlosbeDeclensionItem view;

    public DeclensionHolder(View itemView) {
        super(itemView);
        view = (GlosbeDeclensionItem) itemView;
    }
}
