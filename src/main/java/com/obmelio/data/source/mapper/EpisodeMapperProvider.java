package com.obmelio.data.source.mapper;

/**
 * One shared provider; each create() or get() call builds a fresh EpisodeMapper.
 */
public final class EpisodeMapperProvider implements dagger.internal.Factory {

    private static final EpisodeMapperProvider INSTANCE = new EpisodeMapperProvider();

    public static dagger.internal.Factory<EpisodeMapper> getInstance() {
        return INSTANCE;
    }

    public EpisodeMapper create() {
        return new EpisodeMapper();
    }

    @Override
    public Object get() {
        return create();
    }

}
