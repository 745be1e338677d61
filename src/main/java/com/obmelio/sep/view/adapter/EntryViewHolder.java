/*
 * Plain RecyclerView holder that only wraps the item view.
 */
package com.obmelio.sep.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class EntryViewHolder extends RecyclerView.ViewHolder {
    public EntryViewHolder(View itemView) {
        super(itemView);
    }
}
