/*
 * View whose header can be shown, hidden or given an image path.
 */
package com.obmelio.sep.contract;

public interface HeaderView extends BaseView {
    void hideHeader();

    void setHeaderImage(String path);

    void showHeader();
}
