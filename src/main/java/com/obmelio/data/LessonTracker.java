package com.obmelio.data;

import android.content.Context;

import com.obmelio.util.AppFlags;
import com.obmelio.util.DataCache;
import com.obmelio.util.FirebaseProvider;
import com.obmelio.domain.Episode;
import com.obmelio.data2.SyncSource;
import com.google.firebase.database.DatabaseReference;

import io.reactivex.Observable;

/**
 * Lesson records live in two places, localStore and DataCache, and the actions in this package
 * update both so they stay in step.
 */
public class LessonTracker extends BaseRepository implements SyncSource {

    LessonDatabase localStore;
    DatabaseReference lessonsRef;

    public LessonTracker(Context context) {
        super(context);
        localStore = new LessonDatabase(context);
    }

    /**
     * check to see if the DataCache lesson storage contains a lesson with that key
     *
     * @param key key of the lesson
     * @return true if found
     */
    boolean hasViewRecord(String key) {
        // A key counts as recorded only when its cached value is non-null, so a key mapped to null
        // reads as absent.
        return DataCache.getSubjectStates().get(key) != null;
    }

    /**
     * returns true when the static flag forces recording, otherwise the given value
     */
    boolean isForced(boolean hasRecord) {
        return AppFlags.enabled ? true : hasRecord;
    }

    /**
     * check to see if the DataCache subject map contains the provided key
     */
    final boolean hasSubjectRecord(String key) {
        return DataCache.getCategoryStates().get(key) != null;
    }

    /**
     * init the database reference for the data write operations
     */
    final void initLessonsRef() {
        // lessonsRef stays null until an action first needs it. Each action calls this while it is
        // still null.
        lessonsRef = FirebaseProvider.getDatabase().getReference().child("lessons");
    }

    @Override
    public Observable<Boolean> isSyncing() {
        return Observable.create(ClearOpenedAction.create(this));
    }

    @Override
    public Observable<String> setDownloaded(Episode episode, boolean value) {
        return Observable.create(SetDownloadedAction.create(this, value, episode));
    }

    @Override
    public Observable<String> recordView(String episodeKey, long timeForReverse, String program, String category, String subject, boolean isOpened) {
        return Observable.create(RecordViewAction.create(this, episodeKey, isOpened, program, subject, category));
    }

    @Override
    public Observable<Boolean> isPaused() {
        return Observable.create(ClearFavoritesAction.create(this));
    }

    @Override
    public Observable<String> setFavorited(Episode episode, boolean value) {
        return Observable.create(SetFavoritedAction.create(this, episode, value));
    }


}
