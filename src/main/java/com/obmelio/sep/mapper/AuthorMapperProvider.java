/*
 * Hands out AuthorMapper objects through one static Provider instance; get calls create, so every
 * request returns a fresh, separate mapper.
 */
package com.obmelio.sep.mapper;

import javax.inject.Provider;

public final class AuthorMapperProvider implements Provider<AuthorMapper> {
    private static final AuthorMapperProvider instance = new AuthorMapperProvider();

    public static Provider<AuthorMapper> getInstance() {
        return instance;
    }

    /**
     * @return a new instance.
     */
    public AuthorMapper create() {
        return new AuthorMapper();
    }

    @Override
    public AuthorMapper get() {
        return create();
    }
}
