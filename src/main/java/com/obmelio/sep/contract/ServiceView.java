package com.obmelio.sep.contract;

import com.obmelio.sep.ApplicationService;

/**
 * View bound to an ApplicationService, which shows the loading screen and then the main screen.
 */
public interface ServiceView extends BaseView {
    ApplicationService getService();

    void showToast(String message);

    void showMainScreen();

    void showLoadingScreen();
}
