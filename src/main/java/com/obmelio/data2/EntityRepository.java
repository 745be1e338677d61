package com.obmelio.data2;

import com.obmelio.domain.Entity;

/**
 * Every read returns an io.b.c_2 wrapper. No method here takes a callback or returns a bare value.
 */
public interface EntityRepository {

    io.b.c_2<Entity> getAll();

    io.b.c_2<String> getLabel( String code );

    io.b.c_2<Boolean> isEmpty();

    io.b.c_2<Entity> getEntity();

    io.b.c_2<Entity> getEntityById( String code );

    io.b.c_2<String> getTitle( String code );

    io.b.c_2<Boolean> isLoaded();

    io.b.c_2<Entity> getEntityByPair( String first, String ordinal );

    io.b.c_2<Entity> getEntityByLabelPair( String first, String ordinal );

    io.b.c_2<Entity> getEntityByName( String name );

    io.b.c_2<Entity> getEntityByNamePair( String name, String title );

    io.b.c_2<Entity> getCount();

    io.b.c_2<Boolean> isReady();

    /**
     * All four parameters are Strings, so arguments passed in the wrong order still compile.
     */
    io.b.c_2<Entity> getEntityByKeys( String code, String title, String summary, String description );

    io.b.c_2<Entity> getEntityByNameKeys( String name, String title, String summary, String description );
}
