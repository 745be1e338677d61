/*
 * Supplies ListingMapper objects through one static javax.inject.Provider; get relies on create,
 * which returns a new mapper each time.
 */
package com.obmelio.sep.mapper;

import javax.inject.Provider;

public final class ListingMapperProvider implements Provider<ListingMapper> {
    private static final ListingMapperProvider instance = new ListingMapperProvider();

    public static Provider<ListingMapper> getInstance() {
        return instance;
    }

    /**
     * @return a new instance.
     */
    public ListingMapper create() {
        return new ListingMapper();
    }

    @Override
    public ListingMapper get() {
        return create();
    }
}
