package com.obmelio.sep.contract;

import com.obmelio.sep.ApplicationService;

/**
 * View bound to an ApplicationService, with its own start and stop hooks.
 */
public interface ServiceView extends BaseView {
    ApplicationService getService();

    void showToast(String message);

    void onStart2();

    void onStop2();
}
