/*
 * Provides ItemMapper objects via a single static javax.inject.Provider; every get goes through
 * create and returns a new mapper.
 */
package com.obmelio.sep.mapper;

import javax.inject.Provider;

public final class ItemMapperProvider implements Provider<ItemMapper> {
    private static final ItemMapperProvider instance = new ItemMapperProvider();

    public static Provider<ItemMapper> getInstance() {
        return instance;
    }

    /**
     * @return a new instance.
     */
    public ItemMapper create() {
        return new ItemMapper();
    }

    @Override
    public ItemMapper get() {
        return create();
    }
}
