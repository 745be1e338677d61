package com.obmelio.data;

import com.obmelio.util.DataCache;
import com.obmelio.util.Logger;

import io.b.d_2;
import io.b.e_2;

final class ClearFavoritesAction implements e_2 {
    private final LessonTracker tracker;

    private ClearFavoritesAction(LessonTracker tracker) {
        this.tracker = tracker;
    }

    public static e_2 create(LessonTracker tracker) {
        return new ClearFavoritesAction(tracker);
    }

    @Override
    public void a(d_2 emitter) throws Exception {
        // As in ClearOpenedAction, a failure is only logged. True reaches emitter only after the
        // cache call returns without throwing.
        try {
            DataCache.getSubjectState(tracker.localStore.getSubjects());
            emitter.a(true);
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
    }
}
