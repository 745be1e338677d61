package com.obmelio.sep.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.obmelio.sep.model.ListingModel;
import com.obmelio.sep.view.activity.MainActivity;
import com.obmelio.sep.view.frame.MemoItem;
import com.obmelio.sep.view.frame.MessageListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows ListingModel items in a RecyclerView with one row type, each drawn by a MemoItem. Memo
 * selections from the rows go to this adapter, which passes them on to the listener set with
 * setListener. setItems replaces the contents without notifying, while removeItem notifies the
 * removed position. indexOfKey finds an item by its cover URL.
 */
public class MemoListAdapter extends RecyclerView.Adapter implements MessageListener {
    private List<ListingModel> items = new ArrayList<>();
    private MainActivity activity;

    /**
     * The context is cast, so it must be a MainActivity.
     */
    public MemoListAdapter(Context context) {
        activity = (MainActivity) context;
    }

    public ListingModel getItem(int position) {
        return items.get(position);
    }


    /**
     * Every new row reports memo selections to this adapter.
     */
    public MemoViewHolder createMemoViewHolder(ViewGroup parent, int viewType) {
        MemoItem memoItem = new MemoItem(activity);
        memoItem.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        memoItem.setListener(this);
        return new MemoViewHolder(memoItem);
    }

    public void bindMemoViewHolder(MemoViewHolder holder, int position) {
        ListingModel item = items.get(position);
        holder.memoItem.setValues(item);
    }

    private MessageListener listener;

    public void setListener(MessageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onMemoSelected(String message) {
        // Forwards to the outer listener, which must be set before any memo is selected.
        listener.onMemoSelected(message);
    }

    /**
     * Replaces the contents in place. No change is notified, so the caller must refresh the view.
     */
    public void setItems(List<ListingModel> newItems) {
        if (items != null)
            items.clear();
        items.addAll(newItems);
    }

    /**
     * Matches the key against each item's cover URL. It returns the first match or -1.
     */
    public int indexOfKey(String key) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getCoverUrl().equals(key))
                return i;
        }
        return -1;
    }

    public void removeItem(int position) {
        // Notifying the same position lets later rows shift up.
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row is a memo row.
        return 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMemoViewHolder((MemoViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMemoViewHolder(parent, viewType);
    }

}
