/*
 * Reports list changes by type and index; otherIndex is a move's source.
 */
package com.obmelio.sep.view.adapter;

public interface ListChangeListener {
    public enum ChangeType {Added, Changed, Removed, Moved}

    void onChanged(ChangeType changeType, int index, int otherIndex);
}
