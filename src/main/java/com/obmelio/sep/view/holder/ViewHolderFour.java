/*
 * A plain RecyclerView holder that keeps only the item view it is given.
 */
package com.obmelio.sep.view.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ViewHolderFour extends RecyclerView.ViewHolder {
    public ViewHolderFour(View itemView) {
        super(itemView);
    }
}
