/*
 * Holds a row view exposed as a TextView; the constructor casts, so a view that is not a TextView
 * throws ClassCastException.
 */
package com.obmelio.sep.view.frame.translate.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class TextHolder extends RecyclerView.ViewHolder {
    public TextView view;

    public TextHolder(View itemView) {
        super(itemView);
        view = (TextView) itemView;
    }
}
