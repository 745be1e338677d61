/*
 * Wraps one RecyclerView item view, with all behaviour inherited from the base ViewHolder.
 */
package com.obmelio.sep.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ViewHolderTwentyThree extends RecyclerView.ViewHolder {
    public ViewHolderTwentyThree(View itemView) {
        super(itemView);
    }
}
