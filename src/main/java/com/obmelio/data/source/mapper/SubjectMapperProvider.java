package com.obmelio.data.source.mapper;

/**
 * One shared provider; each create() or get() call builds a fresh SubjectMapper.
 */
public final class SubjectMapperProvider implements dagger.internal.Factory {

    private static final SubjectMapperProvider INSTANCE = new SubjectMapperProvider();

    public static dagger.internal.Factory<SubjectMapper> getInstance() {
        return INSTANCE;
    }

    public SubjectMapper create() {
        return new SubjectMapper();
    }

    @Override
    public Object get() {
        return create();
    }

}
