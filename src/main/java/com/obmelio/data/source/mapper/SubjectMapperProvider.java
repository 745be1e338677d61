package com.obmelio.data.source.mapper;

/**
 * One shared provider; each create() or c() call builds a fresh SubjectMapper.
 */
public final class SubjectMapperProvider implements b.a.b_2 {

    private static final SubjectMapperProvider INSTANCE = new SubjectMapperProvider();

    public static b.a.b_2<SubjectMapper> getInstance() {
        return INSTANCE;
    }

    public SubjectMapper create() {
        return new SubjectMapper();
    }

    @Override
    public Object c() {
        return create();
    }

}
