/*
 * Holds a RecyclerView item view, forwarding it to the base holder constructor.
 */
package com.obmelio.sep.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ViewHolderNine extends RecyclerView.ViewHolder {
    public ViewHolderNine(View itemView) {
        super(itemView);
    }
}
