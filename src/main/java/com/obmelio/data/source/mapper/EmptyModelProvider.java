package com.obmelio.data.source.mapper;

/**
 * Shared provider; each create() or c() call returns a new EmptyModel.
 */
public final class EmptyModelProvider implements b.a.b_2 {

    private static final EmptyModelProvider INSTANCE = new EmptyModelProvider();

    public static b.a.b_2<EmptyModel> getInstance() {
        return INSTANCE;
    }

    public EmptyModel create() {
        return new EmptyModel();
    }

    @Override
    public Object c() {
        return create();
    }

}
