package com.obmelio.data.source.mapper;

/**
 * Shared provider; each create() or c() call builds a fresh UserMapper.
 */
public final class UserMapperProvider implements b.a.b_2 {

    private static final UserMapperProvider INSTANCE = new UserMapperProvider();

    public static b.a.b_2<UserMapper> getInstance() {
        return INSTANCE;
    }

    public UserMapper create() {
        return new UserMapper();
    }

    @Override
    public Object c() {
        return create();
    }

}
