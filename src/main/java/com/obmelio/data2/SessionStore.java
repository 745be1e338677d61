package com.obmelio.data2;

import com.obmelio.domain.Episode;
import com.obmelio.b.usecase.FilterType;
import com.obmelio.b.usecase.ItemKind;

public interface SessionStore {

    io.reactivex.Observable<Episode> getPages();

    /**
     * The save methods return void, so callers get nothing back to observe, unlike getPages().
     */
    void loadPage( String path, long offset, String language, String caption );

    void setFilter( String query, FilterType subtitles, ItemKind items, boolean completed );
}
