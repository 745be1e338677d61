/*
 * Drives a HeaderView: load shows the header with the configured image path, and refresh hides it.
 * setView must come first, since both call the view without a check.
 */
package com.obmelio.sep.presenter;

import com.obmelio.sep.ConfigHolder;
import com.obmelio.sep.contract.HeaderView;

public class HomePresenter {
    private HeaderView view;

    private void refreshView() {
        view.hideHeader();
    }

    public void load() {
        view.showHeader();
        view.setHeaderImage(ConfigHolder.getConfig().getHeaderImage());
    }

    public void setView(HeaderView view) {
        this.view = view;
    }

    public void refresh() {
        refreshView();
    }
}
