package com.obmelio.sep.view.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.obmelio.util.Logger;

/**
 * Vertical LinearLayoutManager that survives a layout pass run while the adapter's list is
 * changing under it (RecyclerView's "Inconsistency detected" IndexOutOfBoundsException): the
 * error is logged and the pass is dropped.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Logger.logThrowable(e);
        }
    }
}
