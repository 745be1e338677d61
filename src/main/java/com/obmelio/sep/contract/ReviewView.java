/*
 * Review surface that shows progress counts, one card with its texts and avatar, or an empty
 * state.
 */
package com.obmelio.sep.contract;

import com.obmelio.sep.model.ListingModel;

public interface ReviewView {
    void showProgress(int progress, int total, int schedule);

    void showCard(ListingModel listingModel, String text, String detail, String avatar, String extra);

    void showEmpty();
}
