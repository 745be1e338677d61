/*
 * Holds a row view and exposes it typed as GlosbeTucItem for binding; the constructor casts, so
 * any other view throws ClassCastException.
 */
package com.obmelio.sep.view.frame.translate.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obmelio.sep.view.frame.translate.glosbe.GlosbeTucItem;

public class TucHolder extends RecyclerView.ViewHolder {
    public GlosbeTucItem view;

    public TucHolder(View itemView) {
        super(itemView);
        view = (GlosbeTucItem) itemView;
    }
}
