package com.obmelio.data.source.mapper;

/**
 * One shared provider; each create() or c() call builds a fresh FlashcardMapper.
 */
public final class FlashcardMapperProvider implements b.a.b_2 {

    private static final FlashcardMapperProvider INSTANCE = new FlashcardMapperProvider();

    public static b.a.b_2<FlashcardMapper> getInstance() {
        return INSTANCE;
    }

    public FlashcardMapper create() {
        return new FlashcardMapper();
    }

    @Override
    public Object c() {
        return create();
    }

}
