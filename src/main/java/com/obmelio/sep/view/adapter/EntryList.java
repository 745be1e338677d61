/*
 * Keeps chat entries in order and finds them by key with a linear scan.
 */
package com.obmelio.sep.view.adapter;

import com.obmelio.sep.model.CommentModel;

import java.util.ArrayList;

class EntryList {
    private ArrayList<CommentModel> entries = new ArrayList<>();

    public EntryList() {
    }

    public int size() {
        return entries.size();
    }

    /**
     * Returns the first position whose key equals the given one, or -1 when none does; ChatAdapter
     * checks for -1 or adds 1 to it.
     */
    public int indexOf(String key) {

        int index = 0;
        for (CommentModel entry : entries) {
            if (entry.getKey().equals(key)) {
                return index;
            }
            index++;
        }
        return -1;
    }

    /**
     * Indices past the end give null, while negative ones reach ArrayList.get and throw.
     */
    public CommentModel get(int index) {
        if (index < entries.size()) {
            return entries.get(index);
        }
        return null;
    }

    public void insert(CommentModel entry, int index) {
        entries.add(index, entry);
    }

    public void remove(int index) {
        if (index >= 0 && index < entries.size()) {
            entries.remove(index);
        }
    }

}
