/*
 * Wraps a RecyclerView item view, adding no state beyond what the base ViewHolder keeps.
 */
package com.obmelio.sep.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ViewHolderThirteen extends RecyclerView.ViewHolder {
    public ViewHolderThirteen(View itemView) {
        super(itemView);
    }
}
