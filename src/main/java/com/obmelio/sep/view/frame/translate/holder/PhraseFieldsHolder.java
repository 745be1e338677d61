/*
 * Holds a row view and exposes it typed as PhraseFieldsFrame for binding; the constructor casts,
 * so any other view throws ClassCastException.
 */
package com.obmelio.sep.view.frame.translate.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obmelio.sep.view.frame.translate.PhraseFieldsFrame;

public class PhraseFieldsHolder extends RecyclerView.ViewHolder {
    public PhraseFieldsFrame view;

    public PhraseFieldsHolder(View itemView) {
        super(itemView);
        view = (PhraseFieldsFrame) itemView;
    }
}
