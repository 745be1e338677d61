package com.obmelio.data.source.mapper;

/**
 * One shared provider; each create() or get() call builds a fresh AuthorMapper.
 */
public final class AuthorMapperProvider implements dagger.internal.Factory {

    private static final AuthorMapperProvider INSTANCE = new AuthorMapperProvider();

    public static dagger.internal.Factory<AuthorMapper> getInstance() {
        return INSTANCE;
    }

    public AuthorMapper create() {
        return new AuthorMapper();
    }

    @Override
    public Object get() {
        return create();
    }

}
