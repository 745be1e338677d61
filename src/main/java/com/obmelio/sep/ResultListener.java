package com.obmelio.sep;

import com.obmelio.sep.model.ContentModel;
import com.obmelio.sep.model.HeaderModel;

/**
 * Callbacks for one operation. onError carries an ErrorType, and onFinished a success flag plus a
 * message.
 */
public interface ResultListener {

    void onStart();

    void onData(HeaderModel headerModel);

    void onUpdate(ContentModel contentModel);

    void onError(ErrorType errorType);

    void onMessage(String message);

    void onFinished(boolean isSuccess, String message);

    void onCancel();

    void onRetry();

    void onDismiss();
}
