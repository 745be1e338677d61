/*
 * Supplies the subscribe body for LessonTracker.isSyncing. Each subscription reloads the lessons
 * held in the tracker's local store into the DataCache subject states and then emits true.
 */
package com.obmelio.data;

import com.obmelio.util.DataCache;
import com.obmelio.util.Logger;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class ClearOpenedAction implements ObservableOnSubscribe {
    private final LessonTracker tracker;

    private ClearOpenedAction(LessonTracker tracker) {
        this.tracker = tracker;
    }

    public static ObservableOnSubscribe create(LessonTracker tracker) {
        return new ClearOpenedAction(tracker);
    }

    @Override
    public void subscribe(ObservableEmitter emitter) throws Exception {
        // On any exception the error is logged and passed to the emitter instead of true.
        try {
            // The local store is read again on every subscription, so each subscriber triggers its
            // own reload rather than sharing one result.
            DataCache.setSubjectStates(tracker.localStore.getLessons());
            emitter.onNext(true);
        } catch (Exception e) {
            Logger.logThrowable(e);
            emitter.onError(e);
        }
    }
}
