/*
 * Base view that can also be hidden and shown.
 */
package com.obmelio.sep.contract;

public interface ScreenView extends BaseView {
    void hide();

    void show();
}
