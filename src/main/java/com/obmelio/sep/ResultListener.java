package com.obmelio.sep;

import com.obmelio.sep.model.ContentModel;
import com.obmelio.sep.model.HeaderModel;

/**
 * Callbacks for one operation. onPlaybackEvent carries an ErrorType, and onLoadingChanged a success flag plus a
 * message.
 */
public interface ResultListener {

    void onPrepared();

    void onLessonDataLoaded(HeaderModel headerModel);

    void onLessonChanged(ContentModel contentModel);

    void onPlaybackEvent(ErrorType errorType);

    void onLessonStopped(String message);

    void onLoadingChanged(boolean isSuccess, String message);

    void onPaused();

    void onResumed();

    void onCompleted();
}
