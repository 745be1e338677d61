package com.obmelio.sep.contract;

import android.content.Context;

/**
 * Loading and error display; standalone and does not extend BaseView.
 */
public interface LoadingView {
    void hideError();

    void setLoading(boolean loading);

    void showError();

    Context getContext();
}
