/*
 * Wraps one RecyclerView item view and adds nothing beyond the base ViewHolder's behaviour.
 */
package com.obmelio.sep.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ViewHolderFourteen extends RecyclerView.ViewHolder {

    public ViewHolderFourteen(View itemView) {
        super(itemView);
    }
}
