/*
 * Declares the Entity reads behind PrimaryEntityLoader, which subscribes to getEntity, and
 * SecondaryEntityLoader, which subscribes to getCount. The other reads are lookups keyed by one,
 * two or four strings, plus three Boolean state streams.
 */
package com.obmelio.data2;

import com.obmelio.domain.Entity;

/**
 * Every read returns an io.reactivex.Observable wrapper. No method here takes a callback or returns a bare value.
 */
public interface EntityRepository {

    io.reactivex.Observable<Entity> getAll();

    io.reactivex.Observable<String> getLabel( String code );

    io.reactivex.Observable<Boolean> isEmpty();

    io.reactivex.Observable<Entity> getEntity();

    io.reactivex.Observable<Entity> getEntityById( String code );

    io.reactivex.Observable<String> getTitle( String code );

    io.reactivex.Observable<Boolean> isLoaded();

    /**
     * Both arguments are Strings, including the one named ordinal.
     */
    io.reactivex.Observable<Entity> getEntityByPair( String first, String ordinal );

    io.reactivex.Observable<Entity> getEntityByLabelPair( String first, String ordinal );

    io.reactivex.Observable<Entity> getEntityByName( String name );

    io.reactivex.Observable<Entity> getEntityByNamePair( String name, String title );

    /**
     * Returns Entity values rather than a count type, and SecondaryEntityLoader passes them on
     * unchanged.
     */
    io.reactivex.Observable<Entity> getCount();

    io.reactivex.Observable<Boolean> isReady();

    io.reactivex.Observable<Entity> getEntityByKeys( String code, String title, String summary, String description );

    io.reactivex.Observable<Entity> getEntityByNameKeys( String name, String title, String summary, String description );
}
