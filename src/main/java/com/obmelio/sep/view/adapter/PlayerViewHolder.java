/*
 * Plain holder wrapping the shared player view for the adapter's player row.
 */
package com.obmelio.sep.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class PlayerViewHolder extends RecyclerView.ViewHolder {
	public PlayerViewHolder(View itemView) {
		super(itemView);
	}
}
