package com.obmelio.data;

import com.obmelio.util.DataCache;
import com.obmelio.util.Logger;

import io.b.d_2;
import io.b.e_2;

final class ClearOpenedAction implements e_2 {
    private final LessonTracker tracker;

    private ClearOpenedAction(LessonTracker tracker) {
        this.tracker = tracker;
    }

    public static e_2 create(LessonTracker tracker) {
        return new ClearOpenedAction(tracker);
    }

    @Override
    public void a(d_2 emitter) throws Exception {
        // On any exception the error is only logged and emitter is never called with true.
        try {
            DataCache.getCategoryState(tracker.localStore.getLessons());
            emitter.a(true);
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
    }
}
