package com.obmelio.data2;

import com.obmelio.domain.Episode;
import com.obmelio.b.usecase.SortOrder;

/**
 * Pairs an Observable of Episode values with two void setters, so the setters give callers nothing
 * to observe.
 */
public interface SettingsStore {

    io.reactivex.Observable<Episode> getSession();

    void requestPage(String value, int position);

    void setSortOrder(SortOrder recent, boolean playbackState);
}
