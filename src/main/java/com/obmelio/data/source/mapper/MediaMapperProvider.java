package com.obmelio.data.source.mapper;

/**
 * Shared provider; each create() or get() call builds a fresh MediaMapper.
 */
public final class MediaMapperProvider implements dagger.internal.Factory {

    private static final MediaMapperProvider INSTANCE = new MediaMapperProvider();

    public static dagger.internal.Factory<MediaMapper> getInstance() {
        return INSTANCE;
    }

    public MediaMapper create() {
        return new MediaMapper();
    }

    @Override
    public Object get() {
        return create();
    }

}
