package com.obmelio.data.source.mapper;

/**
 * One shared provider; each create() or get() call builds a fresh ProgressMapper.
 */
public final class ProgressMapperProvider implements dagger.internal.Factory {

    private static final ProgressMapperProvider INSTANCE = new ProgressMapperProvider();

    public static dagger.internal.Factory<ProgressMapper> getInstance() {
        return INSTANCE;
    }

    public ProgressMapper create() {
        return new ProgressMapper();
    }

    @Override
    public Object get() {
        return create();
    }

}
