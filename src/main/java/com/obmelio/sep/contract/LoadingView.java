package com.obmelio.sep.contract;

import android.content.Context;

/**
 * The flashcard form: saved state, end of selection and the failure message; standalone and does not
 * extend BaseView.
 */
public interface LoadingView {
    void showSaveFailure();

    void setSaved(boolean saved);

    void endSelection();

    Context getContext();
}
