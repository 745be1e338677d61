package com.obmelio.data2;

import com.obmelio.domain.Episode;
import com.obmelio.b.usecase.SortOrder;

public interface SettingsStore {

    io.b.c_2<Episode> getSession();

    /**
     * Returns void, so a caller gets no result back from this write.
     */
    void saveSetting(String value, int position);

    void setSortOrder(SortOrder recent, boolean playbackState);
}
