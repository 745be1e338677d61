/*
 * Holds one list row whose root view must be a RadioItem; any other view type fails the cast.
 */
package com.obmelio.sep.view.preferences;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obmelio.sep.view.widget.RadioItem;

public class RadioItemViewHolder extends RecyclerView.ViewHolder {

    public RadioItem radioItem;

    public RadioItemViewHolder(View v) {
        super(v);

        radioItem = (RadioItem) v;
    }
}
