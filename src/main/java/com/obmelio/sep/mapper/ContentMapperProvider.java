/*
 * Exposes ContentMapper through a shared javax.inject.Provider; get forwards to create, which
 * builds a new mapper on every call.
 */
package com.obmelio.sep.mapper;

import javax.inject.Provider;

public final class ContentMapperProvider implements Provider<ContentMapper> {
    private static final ContentMapperProvider instance = new ContentMapperProvider();

    public static Provider<ContentMapper> getInstance() {
        return instance;
    }

    /**
     * @return a new instance.
     */
    public ContentMapper create() {
        return new ContentMapper();
    }

    @Override
    public ContentMapper get() {
        return create();
    }
}
