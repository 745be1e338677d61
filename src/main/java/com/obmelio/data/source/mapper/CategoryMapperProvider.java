package com.obmelio.data.source.mapper;

/**
 * One shared provider; each create() or c() call builds a fresh CategoryMapper.
 */
public final class CategoryMapperProvider implements b.a.b_2 {

    private static final CategoryMapperProvider INSTANCE = new CategoryMapperProvider();

    public static b.a.b_2<CategoryMapper> getInstance() {
        return INSTANCE;
    }

    public CategoryMapper create() {
        return new CategoryMapper();
    }

    @Override
    public Object c() {
        return create();
    }

}
