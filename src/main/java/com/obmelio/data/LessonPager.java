package com.obmelio.data;

import android.content.Context;

import java.util.HashMap;

import com.obmelio.util.FirebaseProvider;
import com.obmelio.data.source.mapper.EpisodeMapper;
import com.obmelio.model.ProgramDetail;
import com.obmelio.domain.Episode;
import com.obmelio.data2.SettingsStore;
import com.obmelio.b.usecase.SortOrder;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * One listener and one emitter are shared across pages. requestPage moves the listener to the new
 * query, so only the latest page delivers children.
 */
public class LessonPager extends SnapshotMapper implements SettingsStore {

    private int pageLimit = 10;

    private EpisodeMapper mapper;
    private Query listQuery;
    private Query sortQuery;
    private boolean hideOpened;
    private int loadedCount;
    private int pageChildren;
    private ProgramDetail pageEnd;
    private SortOrder sortOrder;
    private HashMap<String, String> hiddenPrevious = new HashMap<>();
    private int startIndex;
    private String startKey;
    private ObservableEmitter<? super Episode> emitter;
    private ChildEventListener childListener = new ChildEventListener() {

        /**
         * Emits each added child, skipping the start key itself and, when hidden,
         * already opened lessons.
         *
         * @param dataSnapshot     A snapshot containing the data for a child added to the target node.
         * @param previousChildKey A string containing the key for the node that is at this location
         */
        @Override
        public void onChildAdded(DataSnapshot dataSnapshot, String previousChildKey) {
            if (dataSnapshot.getKey().startsWith("0+e")) {
                emitter.onNext(new Episode());
            } else if (!dataSnapshot.getKey().equals(startKey)) {
                //check if we should skip
                ProgramDetail lesson = toLessonItem(dataSnapshot);
                // Children arrive lowest first, so the page goes on below its first child.
                if (pageChildren++ == 0) pageEnd = lesson;
                if (hideOpened && lesson.isOpened()) {
                    // The next child shown takes the hidden lesson's previous key.
                    hiddenPrevious.put(lesson.getKey(), previousChildKey);
                } else {
                    loadedCount++;
                    while (hiddenPrevious.containsKey(previousChildKey))
                        previousChildKey = hiddenPrevious.get(previousChildKey);
                    lesson.setPreviousChildKey(previousChildKey);
                    emitter.onNext(mapper.map(lesson));
                }
                // Once a full page is in and fewer than pageLimit items were shown, requestPage
                // runs again from pageEnd's key and sort value. requestPage resets both counts.
                if (pageChildren == pageLimit && loadedCount < pageLimit)
                    requestPage(pageEnd.getKey(), sortValue(pageEnd));
            }
        }

        @Override
        public void onChildChanged(DataSnapshot dataSnapshot, String s) {

        }

        @Override
        public void onChildMoved(DataSnapshot dataSnapshot, String previousChildKey) {

        }

        @Override
        public void onChildRemoved(DataSnapshot dataSnapshot) {

        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
        }
    };

    public LessonPager(Context context, EpisodeMapper mapper) {
        super(context);
        this.mapper = mapper;
    }

    /**
     * returns the query to use based on the value of the sort setting
     *
     * @param sortOrder the sort setting
     */
    private Query queryFor(SortOrder sortOrder) {
        // The result is null when sortOrder is null or has no case below, and requestPage needs a
        // non-null sortQuery.
        Query query = null;
        if (sortOrder != null)
            switch (sortOrder) {
                case MostFavorited:
                    query = lessonsRef().orderByChild("favorites");
                    break;
                case MostDownloaded:
                    query = lessonsRef().orderByChild("downloads");
                    break;
                case MostViewed:
                    query = lessonsRef().orderByChild("views");
                    break;
                case MostCommented:
                    query = lessonsRef().orderByChild("comments");
                    break;
            }
        return query;
    }

    /**
     * a database reference to the lessons
     */
    private DatabaseReference lessonsRef() {
        return FirebaseProvider.getDatabase().getReference().child("lessons");
    }

    /**
     * stop listening to the server
     */
    public void removeListener() {
        // Does nothing until a page has been requested.
        if (listQuery != null) listQuery.removeEventListener(childListener);
    }

    /**
     * update the query we will use
     */
    @Override
    public void setSortOrder(SortOrder sortOrder, boolean hideOpened) {
        this.hideOpened = hideOpened;
        this.sortOrder = sortOrder;
        sortQuery = queryFor(sortOrder);
    }

    /**
     * the lesson's value for the sort setting, the offset requestPage takes
     */
    private int sortValue(ProgramDetail lesson) {
        switch (sortOrder) {
            case MostFavorited:
                return lesson.getFavorites();
            case MostDownloaded:
                return lesson.getDownloads();
            case MostCommented:
                return lesson.getComments();
            default:
                return lesson.getViews();
        }
    }

    /**
     * request a page from the database where the first child is after the key
     * @param beforeKey handles child after the key
     * @param offset sort value the page starts at
     */
    @Override
    public void requestPage(String beforeKey, int offset) {
        // Reset here so the counts and hidden keys cover only the page being requested.
        loadedCount = 0;
        pageChildren = 0;
        hiddenPrevious.clear();
        startKey = beforeKey;
        startIndex = offset;
        removeListener();
        // Later pages ask for pageLimit + 1 children because the listener skips the child whose
        // key equals startKey. For example, 11 are requested and 10 are shown.
        if (startKey == null) //first page
            listQuery = sortQuery.limitToLast(pageLimit);
        else
            listQuery = sortQuery
                    .endAt(startIndex, startKey)
                    .limitToLast(pageLimit + 1);
        listQuery.addChildEventListener(childListener);
    }


    /**
     *
     * open the observable pipeline for emitting events
     */
    @Override
    public Observable<Episode> getSession() {
        return Observable.create(
                new ObservableOnSubscribe<Episode>() {
                    @Override
                    public void subscribe(ObservableEmitter<Episode> subscriber) throws Exception {
                        // Only stores the subscriber. Nothing loads until requestPage runs, and
                        // the listener needs emitter set before then.
                        emitter = subscriber;
                    }
                }
        );
    }
}
