/*
 * Holds a row view and exposes it typed as GlosbeExampleItem for binding; the constructor casts,
 * so any other view throws ClassCastException.
 */
package com.obmelio.sep.view.frame.translate.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obmelio.sep.view.frame.translate.glosbe.GlosbeExampleItem;

public class ExampleHolder extends RecyclerView.ViewHolder {
    public GlosbeExampleItem view;

    public ExampleHolder(View itemView) {
        super(itemView);
        view = (GlosbeExampleItem) itemView;
    }
}
