package com.obmelio.data2;

import com.obmelio.domain.Media;

/**
 * Declares one lookup that streams the Media for a string id.
 */
public interface ItemLookup {

    io.reactivex.Observable<Media> getItemById( String id );
}
