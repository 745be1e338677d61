package com.obmelio.data.source.mapper;

/**
 * Shared provider; each create() or get() call returns a new EmptyModel.
 */
public final class EmptyModelProvider implements dagger.internal.Factory {

    private static final EmptyModelProvider INSTANCE = new EmptyModelProvider();

    public static dagger.internal.Factory<EmptyModel> getInstance() {
        return INSTANCE;
    }

    public EmptyModel create() {
        return new EmptyModel();
    }

    @Override
    public Object get() {
        return create();
    }

}
