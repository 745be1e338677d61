package com.obmelio.data;

import com.obmelio.util.DataCache;
import com.obmelio.model.SubjectProgress;
import com.obmelio.domain.Episode;

import io.b.d_2;
import io.b.e_2;

final class SetFavoritedAction implements e_2 {
    private final LessonTracker tracker;
    private final Episode episode;
    private final boolean favorited;

    private SetFavoritedAction(LessonTracker tracker, Episode episode, boolean favorited) {
        this.tracker = tracker;
        this.episode = episode;
        this.favorited = favorited;
    }

    public static e_2 create(LessonTracker tracker, Episode episode, boolean favorited) {
        return new SetFavoritedAction(tracker, episode, favorited);
    }

    @Override
    public void a(d_2 emitter) throws Exception {
        if (tracker.lessonsRef == null) tracker.initLessonsRef();

        // Unlike downloads, the favorites counter is updated for both true and false.
        tracker.lessonsRef.a(episode.getKey())
                .a("favorites")
                .a(new CounterTransactionHandler(tracker.isForced(favorited)));

        // A new key gets a full record built from the episode's times. An existing key only has
        // its favorited flag changed, in both the cache and the store.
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
            // The subject-level flag is set only for an existing subject record. Creating a new
            // lesson record never touches it.
            if (episode.getSubjectKey() != null && tracker.hasSubjectRecord(episode.getSubjectKey()))
                tracker.localStore.setSubjectFavorited(episode.getSubjectKey(), favorited);
        }

        emitter.a(episode.getKey());
    }
}
