/*
 * Holds a row view and exposes it typed as GlosbeSimmilarItem for binding; the constructor casts,
 * so any other view throws ClassCastException.
 */
package com.obmelio.sep.view.frame.translate.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obmelio.sep.view.frame.translate.glosbe.GlosbeSimmilarItem;

public class SimilarHolder extends RecyclerView.ViewHolder {
    public GlosbeSimmilarItem view;

    public SimilarHolder(View itemView) {
        super(itemView);
        view = (GlosbeSimmilarItem) itemView;
    }
}
