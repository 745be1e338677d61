/*
 * Records a lesson's downloaded flag. It bumps the server downloads counter only when the flag is
 * true, then either creates a local lesson record or updates the existing one and its category
 * record, and emits the episode key.
 */
package com.obmelio.data;

import com.obmelio.util.DataCache;
import com.obmelio.model.SubjectProgress;
import com.obmelio.domain.Episode;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class SetDownloadedAction implements ObservableOnSubscribe {
    private final LessonTracker tracker;
    private final boolean downloaded;
    private final Episode episode;

    private SetDownloadedAction(LessonTracker tracker, boolean downloaded, Episode episode) {
        this.tracker = tracker;
        this.downloaded = downloaded;
        this.episode = episode;
    }

    public static ObservableOnSubscribe create(LessonTracker tracker, boolean downloaded, Episode episode) {
        return new SetDownloadedAction(tracker, downloaded, episode);
    }

    @Override
    public void subscribe(ObservableEmitter emitter) throws Exception {
        if (tracker.lessonsRef == null) tracker.initLessonsRef();

        // Clearing the flag leaves the server counter untouched. Inside this branch isForced
        // always receives true, so the handler is built with true.
        if (downloaded) {
            tracker.lessonsRef.child(episode.getKey()).child("downloads")
                    .runTransaction(new CounterTransactionHandler(tracker.isForced(downloaded)));
        }

        // A new record carries only the downloaded flag along with the episode's time fields; no
        // category record is created on this path.
        if (!tracker.hasViewRecord(episode.getKey())) {
            SubjectProgress state = new SubjectProgress();
            state.setProgram_time(episode.getProgramTime());
            state.setSubject_time(episode.getSubjectTime());
            state.setCategory_time(episode.getCategoryTime());
            state.setDownloaded(downloaded);
            tracker.localStore.insertLesson(episode.getKey(), state);
            DataCache.putSubjectState(episode.getKey(), state);
        } else {
            DataCache.getSubjectState(episode.getKey()).setDownloaded(downloaded);
            tracker.localStore.setLessonDownloaded(episode.getKey(), downloaded);
            // The category flag is updated only when its record already exists. Its key is the
            // subjectTime text before the first underscore.
            if (episode.getSubjectTime() != null && tracker.hasSubjectRecord(episode.getSubjectTime().split("_")[0]))
                tracker.localStore.setSubjectDownloaded(episode.getSubjectTime().split("_")[0], downloaded);
        }

        emitter.onNext(episode.getKey());
    }
}
