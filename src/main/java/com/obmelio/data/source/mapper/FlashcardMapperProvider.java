package com.obmelio.data.source.mapper;

/**
 * One shared provider; each create() or get() call builds a fresh FlashcardMapper.
 */
public final class FlashcardMapperProvider implements dagger.internal.Factory {

    private static final FlashcardMapperProvider INSTANCE = new FlashcardMapperProvider();

    public static dagger.internal.Factory<FlashcardMapper> getInstance() {
        return INSTANCE;
    }

    public FlashcardMapper create() {
        return new FlashcardMapper();
    }

    @Override
    public Object get() {
        return create();
    }

}
