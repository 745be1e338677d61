/*
 * Supplies ArticleMapper objects through javax.inject.Provider from one shared provider instance;
 * get delegates to create, so each call returns a new mapper.
 */
package com.obmelio.sep.mapper;

import javax.inject.Provider;

public final class ArticleMapperProvider implements Provider<ArticleMapper> {
    private static final ArticleMapperProvider instance = new ArticleMapperProvider();

    public static Provider<ArticleMapper> getInstance() {
        return instance;
    }

    /**
     * @return a new instance.
     */
    public ArticleMapper create() {
        return new ArticleMapper();
    }

    @Override
    public ArticleMapper get() {
        return create();
    }
}
