/*
 * Presenter with no state or behavior, built through a package-private constructor.
 */
package com.obmelio.sep.view.frame.translate;

public class TranslatePresenter {
    TranslatePresenter() {
    }
}
