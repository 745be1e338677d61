package com.obmelio.data;

import com.obmelio.util.DataCache;
import com.obmelio.util.Logger;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class ClearFavoritesAction implements ObservableOnSubscribe {
    private final LessonTracker tracker;

    private ClearFavoritesAction(LessonTracker tracker) {
        this.tracker = tracker;
    }

    public static ObservableOnSubscribe create(LessonTracker tracker) {
        return new ClearFavoritesAction(tracker);
    }

    @Override
    public void subscribe(ObservableEmitter emitter) throws Exception {
        // A failure is logged and passed to the emitter. True reaches emitter only after the
        // cache call returns without throwing.
        try {
            DataCache.setCategoryStates(tracker.localStore.getSubjects());
            emitter.onNext(true);
        } catch (Exception e) {
            Logger.logThrowable(e);
            emitter.onError(e);
        }
    }
}
