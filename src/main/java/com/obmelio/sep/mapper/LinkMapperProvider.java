/*
 * A shared Provider instance for LinkMapper; get simply calls create, so each lookup produces its
 * own new LinkMapper object.
 */
package com.obmelio.sep.mapper;

import javax.inject.Provider;

public final class LinkMapperProvider implements Provider<LinkMapper> {
    private static final LinkMapperProvider instance = new LinkMapperProvider();

    public static Provider<LinkMapper> getInstance() {
        return instance;
    }

    /**
     * @return a new instance.
     */
    public LinkMapper create() {
        return new LinkMapper();
    }

    @Override
    public LinkMapper get() {
        return create();
    }
}
