package com.obmelio.data.source.mapper;

/**
 * One shared provider; each create() or get() call builds a fresh CategoryMapper.
 */
public final class CategoryMapperProvider implements dagger.internal.Factory {

    private static final CategoryMapperProvider INSTANCE = new CategoryMapperProvider();

    public static dagger.internal.Factory<CategoryMapper> getInstance() {
        return INSTANCE;
    }

    public CategoryMapper create() {
        return new CategoryMapper();
    }

    @Override
    public Object get() {
        return create();
    }

}
