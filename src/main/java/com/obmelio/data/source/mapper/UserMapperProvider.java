package com.obmelio.data.source.mapper;

/**
 * Shared provider; each create() or get() call builds a fresh UserMapper.
 */
public final class UserMapperProvider implements dagger.internal.Factory {

    private static final UserMapperProvider INSTANCE = new UserMapperProvider();

    public static dagger.internal.Factory<UserMapper> getInstance() {
        return INSTANCE;
    }

    public UserMapper create() {
        return new UserMapper();
    }

    @Override
    public Object get() {
        return create();
    }

}
