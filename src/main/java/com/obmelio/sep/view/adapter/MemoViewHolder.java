/*
 * Holds one memo row; the row view itself is the MemoItem used for binding.
 */
package com.obmelio.sep.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obmelio.sep.view.frame.MemoItem;

class MemoViewHolder extends RecyclerView.ViewHolder {
    public MemoItem memoItem;

    public MemoViewHolder(View itemView) {
        super(itemView);
        memoItem = (MemoItem) itemView;
    }
}
