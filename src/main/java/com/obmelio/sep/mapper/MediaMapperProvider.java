/*
 * One static Provider yields MediaMapper objects; get routes through create, giving each caller a
 * separate, newly built mapper.
 */
package com.obmelio.sep.mapper;

import javax.inject.Provider;

public final class MediaMapperProvider implements Provider<MediaMapper> {
    private static final MediaMapperProvider instance = new MediaMapperProvider();

    public static Provider<MediaMapper> getInstance() {
        return instance;
    }

    /**
     * @return a new instance.
     */
    public MediaMapper create() {
        return new MediaMapper();
    }

    @Override
    public MediaMapper get() {
        return create();
    }
}
