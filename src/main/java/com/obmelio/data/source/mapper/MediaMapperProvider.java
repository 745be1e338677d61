package com.obmelio.data.source.mapper;

/**
 * Shared provider; each create() or c() call builds a fresh MediaMapper.
 */
public final class MediaMapperProvider implements b.a.b_2 {

    private static final MediaMapperProvider INSTANCE = new MediaMapperProvider();

    public static b.a.b_2<MediaMapper> getInstance() {
        return INSTANCE;
    }

    public MediaMapper create() {
        return new MediaMapper();
    }

    @Override
    public Object c() {
        return create();
    }

}
