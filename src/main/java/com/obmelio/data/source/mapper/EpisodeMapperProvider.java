package com.obmelio.data.source.mapper;

/**
 * One shared provider; each create() or c() call builds a fresh EpisodeMapper.
 */
public final class EpisodeMapperProvider implements b.a.b_2 {

    private static final EpisodeMapperProvider INSTANCE = new EpisodeMapperProvider();

    public static b.a.b_2<EpisodeMapper> getInstance() {
        return INSTANCE;
    }

    public EpisodeMapper create() {
        return new EpisodeMapper();
    }

    @Override
    public Object c() {
        return create();
    }

}
