package com.obmelio.sep.view.adapter;

import com.obmelio.sep.model.Schedule;

import java.util.ArrayList;

class CategoryList<ItemType extends Schedule> {
    private ArrayList<Schedule> items;
    private Class<ItemType> itemClass;

    public CategoryList(Class<ItemType> itemClass) {
        this.itemClass = itemClass;
        items = new ArrayList<Schedule>();
    }


    // Inserts before the item's previous sibling when known, otherwise appends
    public int add(Schedule item) {
        int position;
        if (item.getPreviousChildKey() != null) {
            // The item takes the sibling's index, which puts it before that sibling: children come
            // in ascending order and the list shows them last first. An unknown sibling key falls
            // back to appending.
            position = indexOfKey(item.getPreviousChildKey());
            if (position < 0) {
                position = items.size();
            }
        } else {
            position = items.size();
        }
        items.add(position, item);
        notifyChange(ListChangeListener.ChangeType.Added, position, -1);
        return position;
    }

    public int indexOfKey(String key) {
        int index = 0;
        for (Schedule item : items) {
            // Every stored key must be non-null. The first match wins.
            if (item.getKey().equals(key)) {
                return index;
            }
            index++;
        }
        return -1;
    }

    public Schedule getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /**
     * No change event is sent, so listeners must reset their own state.
     */
    public void clear() {
        items.clear();
    }

    private ListChangeListener listener;

    protected void notifyChange(ListChangeListener.ChangeType changeType, int index, int otherIndex) {
        if (listener != null) {
            listener.onChanged(changeType, index, otherIndex);
        }
    }

    public void setListener(ListChangeListener listener) {
        this.listener = listener;
    }

    public int size() {
        return items.size();
    }
}
