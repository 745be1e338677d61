package com.obmelio.data.source.mapper;

/**
 * One shared provider; each create() or get() call builds a fresh LessonMapper.
 */
public final class LessonMapperProvider implements dagger.internal.Factory {

    private static final LessonMapperProvider INSTANCE = new LessonMapperProvider();

    public static dagger.internal.Factory<LessonMapper> getInstance() {
        return INSTANCE;
    }

    public LessonMapper create() {
        return new LessonMapper();
    }

    @Override
    public Object get() {
        return create();
    }

}
