/*
 * Holds a row view and exposes it typed as GlosbePhraseFrame for binding; the constructor casts,
 * so any other view throws ClassCastException.
 */
package com.obmelio.sep.view.frame.translate.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obmelio.sep.view.frame.translate.glosbe.GlosbePhraseFrame;

public class GlosbePhraseHolder extends RecyclerView.ViewHolder {
    public GlosbePhraseFrame view;

    public GlosbePhraseHolder(View itemView) {
        super(itemView);
        view = (GlosbePhraseFrame) itemView;
    }
}
