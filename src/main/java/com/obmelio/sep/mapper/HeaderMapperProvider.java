/*
 * One static Provider supplies HeaderMapper objects; get defers to create, so callers never share
 * a mapper instance between requests.
 */
package com.obmelio.sep.mapper;

import javax.inject.Provider;

public final class HeaderMapperProvider implements Provider<HeaderMapper> {
    private static final HeaderMapperProvider instance = new HeaderMapperProvider();

    public static Provider<HeaderMapper> getInstance() {
        return instance;
    }

    /**
     * @return a new instance.
     */
    public HeaderMapper create() {
        return new HeaderMapper();
    }

    @Override
    public HeaderMapper get() {
        return create();
    }
}
