package com.obmelio.data2;

import com.obmelio.domain.Media;

/**
 * The only lookup here is by String id, returning a Media.
 */
public interface ItemLookup {

    io.b.c_2<Media> getItem( String id );
}
