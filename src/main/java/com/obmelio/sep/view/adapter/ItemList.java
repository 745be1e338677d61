package com.obmelio.sep.view.adapter;

import com.obmelio.sep.model.ContentModel;

import java.util.ArrayList;

/**
 * Keyed list of ContentModel items that reports each insertion to an optional listener.
 */
class ItemList<C extends ContentModel> {
    private ArrayList<ContentModel> items;
    private ListChangeListener listener;
    private Class<C> itemClass;

    public ItemList(Class<C> itemClass) {
        this.itemClass = itemClass;
        items = new ArrayList<>();
    }

    /**
     * Inserts the item before its previous sibling, or at the end when there is none.
     * Returns the insert position, or -1 when the item is already next to that sibling.
     */
    public int add(ContentModel item, boolean checkNeighbors) {
        int index;
        // A key already listed (a page read again after skipping an opened lesson) is not added twice.
        if (indexOfKey(item.getKey()) >= 0) {
            return -1;
        }
        if (item.getPreviousChildKey() != null) {
            // A previous key that is not found falls back to appending at the end.
            index = indexOfKey(item.getPreviousChildKey());
            if (index < 0) {
                index = items.size();

            } else {
                // Children come in ascending order and the list shows them last first, so the item
                // takes its sibling's index. Example: items [c, b, a] and a new d whose previous
                // key is b: if the row before b is already d, -1 is returned; otherwise the list
                // becomes [c, d, b, a]. With checkNeighbors, duplicates are looked for at index-1 and
                // index+1 instead.
                if (!checkNeighbors) {
                    if (index > 0 && items.get(index - 1).getKey().equals(item.getKey())) {
                        return -1;
                    }
                } else if ((index > 0 && items.get(index - 1).getKey().equals(item.getKey())) ||
                        (index + 1 < items.size() && items.get(index + 1).getKey().equals(item.getKey()))) {
                    return -1;
                }
            }

            if (index < items.size() && items.get(index).getKey().equals(item.getKey())) {
                // an entry with the same key at this position is left as it is
            }

        } else {
            index = items.size();
        }
        items.add(index, item);
        // The listener receives row = index and item = -1.
        notifyChange(ListChangeListener.ChangeType.Added, index);
        return index;
    }

    /**
     * Linear scan that returns the first matching key, or -1.
     */
    public int indexOfKey(String key) {
        int index = 0;
        for (ContentModel item : items) {
            if (key != null && key.equals(item.getKey())) {
                return index;
            }
            index++;
        }
        return -1;
    }

    /**
     * Out-of-range indexes return null instead of throwing.
     */
    public ContentModel get(int index) {
        if (index < 0 || index >= items.size()) {
            return null;
        }
        return items.get(index);
    }


    /**
     * Clearing sends no change notification to the listener.
     */
    public void clear() {
        items.clear();
    }

    protected void notifyChange(ListChangeListener.ChangeType changeType, int row) {
        notifyChange(changeType, row, -1);
    }

    protected void notifyChange(ListChangeListener.ChangeType changeType, int row, int item) {
        if (listener != null) {
            listener.onChanged(changeType, row, item);
        }
    }

    public void setListener(ListChangeListener listener) {
        this.listener = listener;
    }

    public int size() {
        return items.size();
    }
}
