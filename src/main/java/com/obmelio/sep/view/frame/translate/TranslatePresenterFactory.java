/*
 * Supplies TranslatePresenter objects: create returns one shared factory instance, and each get
 * builds a fresh presenter through newInstance.
 */
package com.obmelio.sep.view.frame.translate;

import dagger.internal.Factory;

public final class TranslatePresenterFactory implements Factory {
    private static final TranslatePresenterFactory INSTANCE = new TranslatePresenterFactory();

    public static Factory<TranslatePresenter> create() {
        return INSTANCE;
    }

    public TranslatePresenter newInstance() {
        return new TranslatePresenter();
    }

    @Override
    public Object get() {
        return newInstance();
    }
}
