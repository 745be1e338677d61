/*
 * Shows a RecyclerView list of lessons that can start with two header rows: after setFilter a
 * filter selector at position 0, and an ad row after it when ads are shown. The data lives in an
 * ItemList, whose listener adds filterOffset and adOffset to each item index before notifying.
 * Lessons are inserted through indexOf, and removeKey updates a lesson's counters from the cached
 * subject state. Taps play a lesson and long presses open its options. A filter choice is stored
 * and passed on to filterListener.
 */
package com.obmelio.sep.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.obmelio.b.usecase.SortOrder;
import com.obmelio.model.SubjectProgress;
import com.obmelio.sep.AppPreferences;
import com.obmelio.sep.model.ContentModel;
import com.obmelio.sep.model.TimedModel;
import com.obmelio.sep.view.activity.MainActivity;
import com.obmelio.sep.view.util.UiUtils;
import com.obmelio.sep.view.frame.FilterSelectorView;
import com.obmelio.sep.view.frame.LessonItemView;
import com.obmelio.util.DataCache;
import com.obmelio.util.TextUtils2;

public class ItemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemListView, FilterSelectorView.FilterSelectorListener {
    /**
     * View types: filter selector row, lesson rows, and the ad row.
     */
    private final int viewTypeFilter = 0;
    private final int viewTypeItem = 1;
    private final int viewTypeAd = 2;
    /**
     * Item indexes here become adapter positions after adding filterOffset and adOffset.
     */
    private ItemList<ContentModel> items;
    /**
     * Becomes 1 in setFilter, and reload leaves it unchanged.
     */
    private int filterOffset = 0;
    private String selectedKey;
    private FilterSelectListener filterListener;
    private SortOrder selectedFilter;
    private MainActivity activity;
    private com.google.android.gms.ads.NativeExpressAdView adView;


    private int adOffset;

    private void refreshItem(int index) {
        // The caller passes a valid item index. It is shifted past both header rows.
        notifyItemChanged(filterOffset + index + adOffset);
    }

    // An ad row is shown at the top only when online and ads are not disabled
    private void updateAdOffset() {
        if (TextUtils2.isNetworkAvailable(activity) && !AppPreferences.isDisableAds()) {
            adOffset = 1;
        } else {
            adOffset = 0;
        }
    }

    @Override
    public int indexOf(ContentModel item) {
        // Tells the list whether a filter is set. A non-negative item index is turned into an
        // adapter position.
        int index = items.add(item, selectedFilter != null);
        if (index >= 0) {
            index += filterOffset + adOffset;
        }
        return index;
    }

    public ContentModel getItem(int position) {
        return items.get(position - filterOffset - adOffset);
    }

    @Override
    public void clear() {
        reload();
    }

    /**
     * Reserves position 0 for the filter row. No change is notified here.
     */
    public void setFilter(SortOrder filter) {
        this.selectedFilter = filter;
        filterOffset = 1;
    }

    public void setFilterListener(FilterSelectListener listener) {
        this.filterListener = listener;
    }

    @Override
    public void selectKey(String key) {
        // Both rows are only scheduled for rebind, and the rebind runs on a later layout pass, by
        // which time selectedKey already holds the new key.
        int oldIndex = items.indexOfKey(selectedKey);
        if (oldIndex >= 0) {
            refreshItem(oldIndex);
        }
        int newIndex = items.indexOfKey(key);
        if (newIndex >= 0) {
            refreshItem(newIndex);
        }
        selectedKey = key;
    }

    public ItemListAdapter(Context context) {
        activity = (MainActivity) context;
        updateAdOffset();
        selectedKey = AppPreferences.getSelectedLesson();
        items = new ItemList<ContentModel>(ContentModel.class);
        // Every change type is shifted by both offsets. A move goes from otherIndex to index.
        items.setListener(new ListChangeListener() {
            @Override
            public void onChanged(ChangeType changeType, int index, int otherIndex) {
                switch (changeType) {
                    case Added:
                        notifyItemInserted(filterOffset + index + adOffset);
                        break;
                    case Changed:
                        notifyItemChanged(filterOffset + index + adOffset);
                        break;
                    case Removed:
                        notifyItemRemoved(filterOffset + index + adOffset);
                        break;
                    case Moved:
                        notifyItemMoved(filterOffset + otherIndex + adOffset, filterOffset + index + adOffset);
                        break;
                }
            }
        });
    }

    @Override
    public int size() {
        return items.size();
    }

    // Brings the item's counters and flags in line with the cached subject state
    @Override
    public void removeKey(String key) {
        // For example, favorited false in the item and true in the cache gives favorites + 1. The
        // downloads count only rises when the cache reports a download, and otherwise only the
        // flag changes.
        int index = items.indexOfKey(key);
        if (index >= 0) {
            SubjectProgress progress = DataCache.getSubjectState(key);
            ContentModel item = items.get(index);
            if (item.isOpened() != progress.isOpened()) {
                if (item.isOpened()) {
                    item.setViews(item.getViews() - 1);
                } else {
                    item.setViews(item.getViews() + 1);
                }
                item.setIsOpened(progress.isOpened());
            }
            if (item.isDownloaded() != progress.isDownloaded()) {
                if (progress.isDownloaded()) {
                    item.setDownloads(item.getDownloads() + 1);
                }
                item.setIsDownloaded(progress.isDownloaded());
            }
            if (item.isFavorited() != progress.isFavorited()) {
                if (item.isFavorited()) {
                    item.setFavorites(item.getFavorites() - 1);
                } else {
                    item.setFavorites(item.getFavorites() + 1);
                }
                item.setIsFavorited(progress.isFavorited());
            }
            refreshItem(index);
        }
    }

    @Override
    public void onFilterSelected(SortOrder filter) {
        // Keeps the filter so the filter row is rebound with it, then forwards it. filterListener
        // must already be set.
        this.selectedFilter = filter;
        filterListener.onFilterSelected(filter);
    }


    public interface FilterSelectListener {
        public void onFilterSelected(SortOrder filter);
    }

    @Override
    public TimedModel getItem() {
        return getLastItem();
    }

    public ContentModel getLastItem() {
        // The last adapter position maps back to the last item through getItem's offset
        // subtraction.
        return getItem(getItemCount() - 1);
    }

    public void reload() {
        // Recomputes the ad row, drops every item and redraws everything. The filter row stays.
        updateAdOffset();
        items.clear();
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return items.size() + filterOffset + adOffset;
    }

    @Override
    public long getItemId(int position) {
        int index = position - filterOffset - adOffset;
        // Item rows get their key's hash, and header rows get -1.
        return index >= 0 && index < items.size() ? items.get(index).getKey().hashCode() : -1;
    }

    @Override
    public int getItemViewType(int position) {
        // With filterOffset 1 and adOffset 1, position 0 is the filter, 1 is the ad and 2 onward
        // are items. With no filter, position 0 is the ad only while adOffset is 1.
        int viewType = viewTypeAd;
        if (filterOffset > 0) {
            if (position == 0) {
                viewType = viewTypeFilter;
            } else if (adOffset <= 0 || position != 1) {
                viewType = viewTypeItem;
            }
        } else {
            if (adOffset <= 0 || position != 0) {
                viewType = viewTypeItem;
            }
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ContentModel item = getItem(position);
            if (item != null) {
                // An item with a null key stays in the list but takes no space.
                if (item.getKey() == null) {
                    holder.itemView.setVisibility(View.GONE);
                } else {
                    holder.itemView.setVisibility(View.VISIBLE);
                    if (item.getKey().equals(selectedKey)) {
                        holder.itemView.setSelected(true);
                    } else {
                        holder.itemView.setSelected(false);
                    }
                    // The listeners read the current adapter position from the holder, so a view
                    // acts on the item it shows at the time of the tap.
                    ((LessonItemView) holder.itemView).setValue(getItem(position));
                    holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            // The holder's current position, which is NO_POSITION while a layout
                            // change is pending, so the tap is dropped.
                            int position = holder.getAdapterPosition();
                            if (position == RecyclerView.NO_POSITION) {
                                return true;
                            }
                            ContentModel item = getItem(position);
                            activity.onLessonOptions(item);
                            return true;
                        }
                    });
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int position = holder.getAdapterPosition();
                            if (position == RecyclerView.NO_POSITION) {
                                return;
                            }
                            ContentModel item = getItem(position);
                            // Tapping the lesson that is already selected does nothing.
                            if (!item.getKey().equals(selectedKey)) {
                                activity.playLesson(item);
                            }
                        }
                    });
                }
            }
        } else if (holder instanceof FilterViewHolder) {
            ((FilterSelectorView) holder.itemView).setSelect(selectedFilter);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {

            case viewTypeFilter: {
                // The filter view starts on the current filter and reports choices back to this
                // adapter.
                FilterSelectorView filterView = new FilterSelectorView(activity);
                filterView.setSelectedFilter(selectedFilter);
                holder = new FilterViewHolder(filterView);
                filterView.setListener(this);
            }
            break;
            case viewTypeItem: {
                LessonItemView itemView = new LessonItemView(activity);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT));
                holder = new ItemViewHolder(itemView);
            }
            break;
            case viewTypeAd: {
                // A single ad view is created once and shared by every ad holder.
                if (adView == null) {
                    adView = UiUtils.createAdView(activity);
                }
                holder = new AdViewHolder(adView);
            }
            break;
            // Unknown view types leave the holder null.
            default:
        }
        return holder;
    }

    class FilterViewHolder extends RecyclerView.ViewHolder {
        public FilterViewHolder(View itemView) {
            super(itemView);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    class AdViewHolder extends RecyclerView.ViewHolder {
        public AdViewHolder(View itemView) {
            super(itemView);
        }
    }

}
