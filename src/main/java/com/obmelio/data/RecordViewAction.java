/*
 * Records a lesson view. On subscribe it runs a transaction on the lesson's server views counter,
 * adds local lesson and category records when the cache has none, and emits the lesson key.
 * Records that are already cached are left unchanged.
 */
package com.obmelio.data;

import com.obmelio.util.DataCache;
import com.obmelio.model.CategoryState;
import com.obmelio.model.SubjectProgress;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class RecordViewAction implements ObservableOnSubscribe {
    private final LessonTracker tracker;
    private final String key;
    private final boolean opened;
    private final String programTime;
    private final String subjectTime;
    private final String categoryTime;

    private RecordViewAction(LessonTracker tracker, String key, boolean opened, String programTime, String subjectTime, String categoryTime) {
        this.tracker = tracker;
        this.key = key;
        this.opened = opened;
        this.programTime = programTime;
        this.subjectTime = subjectTime;
        this.categoryTime = categoryTime;
    }

    public static ObservableOnSubscribe create(LessonTracker tracker, String key, boolean opened, String programTime, String subjectTime, String categoryTime) {
        return new RecordViewAction(tracker, key, opened, programTime, subjectTime, categoryTime);
    }

    @Override
    public void subscribe(final ObservableEmitter emitter) throws Exception {
        // lessonsRef is created lazily on the tracker and then reused by each action that writes
        // counters.
        if (tracker.lessonsRef == null) tracker.initLessonsRef();

        // The transaction is started without waiting for it, so the key below may be emitted
        // before the counter update completes.
        tracker.lessonsRef.child(key)
                .child("views")
                .runTransaction(new CounterTransactionHandler(tracker.isForced(opened)));

        // A lesson that is already cached keeps its stored state, so a second view does not change
        // its opened flag.
        if (!tracker.hasViewRecord(key)) {
            SubjectProgress state = new SubjectProgress();
            state.setProgram_time(programTime);
            state.setSubject_time(subjectTime);
            state.setCategory_time(categoryTime);
            state.setOpened(opened);

            tracker.localStore.insertLesson(key, state);
            DataCache.putSubjectState(key, state);
        }

        if (subjectTime != null) {
            // The category key is the text before the first underscore; for example, a subjectTime
            // of k_7 gives k.
            String categoryKey = subjectTime.split("_")[0];
            if (!tracker.hasSubjectRecord(categoryKey)) {
                CategoryState state = new CategoryState();
                state.setProgram_time(programTime);
                state.setCategory_time(categoryTime);
                state.setOpened(opened);
                tracker.localStore.insertSubject(categoryKey, state);
                DataCache.putCategoryState(categoryKey, state);
            }
        }

        // An exception thrown above reaches the subscriber as onError through Observable.create.
        // No completion is signalled after this item.
        emitter.onNext(key);
    }
}
