package com.obmelio.data2;

import com.obmelio.domain.Author;

/**
 * Offers a single lookup, by name only. It has no lookup by id.
 */
public interface EntityRepositoryLookup {

    io.b.c_2<Author> getAuthor( String name );
}
