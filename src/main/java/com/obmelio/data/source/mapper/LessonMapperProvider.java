package com.obmelio.data.source.mapper;

/**
 * One shared provider; each create() or c() call builds a fresh LessonMapper.
 */
public final class LessonMapperProvider implements b.a.b_2 {

    private static final LessonMapperProvider INSTANCE = new LessonMapperProvider();

    public static b.a.b_2<LessonMapper> getInstance() {
        return INSTANCE;
    }

    public LessonMapper create() {
        return new LessonMapper();
    }

    @Override
    public Object c() {
        return create();
    }

}
