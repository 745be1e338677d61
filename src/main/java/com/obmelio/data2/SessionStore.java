package com.obmelio.data2;

import com.obmelio.domain.Episode;
import com.obmelio.b.usecase.FilterType;
import com.obmelio.b.usecase.ItemKind;

public interface SessionStore {

    io.b.c_2<Episode> getEpisode();

    /**
     * The save methods return void, so callers get nothing back to observe, unlike getEpisode().
     */
    void saveEpisode( String path, long offset, String language, String caption );

    void saveFilter( String query, FilterType subtitles, ItemKind items, boolean completed );
}
