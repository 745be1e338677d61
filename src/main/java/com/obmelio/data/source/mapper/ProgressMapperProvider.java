package com.obmelio.data.source.mapper;

/**
 * One shared provider; each create() or c() call builds a fresh ProgressMapper.
 */
public final class ProgressMapperProvider implements b.a.b_2 {

    private static final ProgressMapperProvider INSTANCE = new ProgressMapperProvider();

    public static b.a.b_2<ProgressMapper> getInstance() {
        return INSTANCE;
    }

    public ProgressMapper create() {
        return new ProgressMapper();
    }

    @Override
    public Object c() {
        return create();
    }

}
