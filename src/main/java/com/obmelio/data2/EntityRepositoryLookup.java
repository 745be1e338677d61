package com.obmelio.data2;

import com.obmelio.domain.Author;

/**
 * Offers a single lookup: the author stored under the given id.
 */
public interface EntityRepositoryLookup {

    io.reactivex.Observable<Author> getEntityById( String name );
}
