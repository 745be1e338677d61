package com.obmelio.data.source.mapper;

/**
 * One shared provider; each create() or c() call builds a fresh AuthorMapper.
 */
public final class AuthorMapperProvider implements b.a.b_2 {

    private static final AuthorMapperProvider INSTANCE = new AuthorMapperProvider();

    public static b.a.b_2<AuthorMapper> getInstance() {
        return INSTANCE;
    }

    public AuthorMapper create() {
        return new AuthorMapper();
    }

    @Override
    public Object c() {
        return create();
    }

}
