/*
 * Records a lesson's favorited flag. It runs a transaction on the server favorites counter,
 * creates or updates the local lesson record, updates an existing category record, and emits the
 * episode key.
 */
package com.obmelio.data;

import com.obmelio.util.DataCache;
import com.obmelio.model.SubjectProgress;
import com.obmelio.domain.Episode;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class SetFavoritedAction implements ObservableOnSubscribe {
    private final LessonTracker tracker;
    private final Episode episode;
    private final boolean favorited;

    private SetFavoritedAction(LessonTracker tracker, Episode episode, boolean favorited) {
        this.tracker = tracker;
        this.episode = episode;
        this.favorited = favorited;
    }

    public static ObservableOnSubscribe create(LessonTracker tracker, Episode episode, boolean favorited) {
        return new SetFavoritedAction(tracker, episode, favorited);
    }

    @Override
    public void subscribe(ObservableEmitter emitter) throws Exception {
        if (tracker.lessonsRef == null) tracker.initLessonsRef();

        // Unlike the downloads path, this transaction runs for both true and false, with the
        // handler built from isForced(favorited) on each call.
        tracker.lessonsRef.child(episode.getKey())
                .child("favorites")
                .runTransaction(new CounterTransactionHandler(tracker.isForced(favorited)));

        // Only a missing cache entry creates a record. An existing entry is updated in both the
        // cache and the local store so the two agree.
        if (!tracker.hasViewRecord(episode.getKey())) {
            SubjectProgress state = new SubjectProgress();
            state.setProgram_time(episode.getProgramTime());
            state.setSubject_time(episode.getSubjectTime());
            state.setCategory_time(episode.getCategoryTime());
            state.setFavorited(favorited);
            tracker.localStore.insertLesson(episode.getKey(), state);
            DataCache.putSubjectState(episode.getKey(), state);
        } else {
            DataCache.getSubjectState(episode.getKey()).setFavorited(favorited);
            tracker.localStore.setLessonFavorited(episode.getKey(), favorited);
            // subjectTime may be null, in which case only the lesson record changes and no
            // category lookup is made.
            if (episode.getSubjectTime() != null && tracker.hasSubjectRecord(episode.getSubjectTime().split("_")[0]))
                tracker.localStore.setSubjectFavorited(episode.getSubjectTime().split("_")[0], favorited);
        }

        emitter.onNext(episode.getKey());
    }
}
