/*
 * Screen that is handed the whole list of memos at once.
 */
package com.obmelio.sep.contract;

import com.obmelio.sep.model.ListingModel;

import java.util.List;

public interface MemosView extends ScreenView {
    void setMemos(List<ListingModel> list);
}
