/*
 * Pages through lessons stored under the "lessons" node of the Firebase database and emits them
 * one at a time as Episode objects. setFilter chooses the ordering and filter. loadPage then
 * either queries the server for the page ending below a given item, for the all list, or takes
 * keys of favorited or downloaded lessons from DataCache and fetches each one. Both paths feed
 * childListener, which turns filtered-out items into empty Episodes, skips opened ones when asked
 * and maps the rest through EpisodeMapper. The emitter field must be set before any load, and
 * setFilter must run before loadPage, which switches on listType.
 */
package com.obmelio.data;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import com.obmelio.util.DataCache;
import com.obmelio.util.FirebaseProvider;
import com.obmelio.util.Logger;
import com.obmelio.model.ProgramDetail;
import com.obmelio.model.SubjectProgress;
import com.obmelio.data.source.mapper.EpisodeMapper;
import com.obmelio.domain.Episode;
import com.obmelio.data2.SessionStore;
import com.obmelio.b.usecase.FilterType;
import com.obmelio.b.usecase.ItemKind;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class PagedLessonSource extends SnapshotMapper implements SessionStore {

    private EpisodeMapper localStore;
    /**
     * The base ordered query chosen by setFilter; queryLessons narrows it with endAt and
     * limitToLast for each page.
     */
    private Query childQuery;

    private ItemKind filterType;
    private String filterValue;
    /**
     * Items per page: server pages take the last pageSize children, and cached key lists stop at
     * this many.
     */
    private int pageSize = 10;
    /**
     * Keys from DataCache picked for the current favorited or downloaded page, cleared and
     * refilled on each load.
     */
    private ArrayList<String> loadedKeys;
    /**
     * The most recent query a listener was attached to; removeListener detaches childListener from
     * it.
     */
    private Query currentQuery;
    private boolean skipOpened;
    private FilterType listType;
    /**
     * Counts items actually emitted in the current page; loadPage resets it to 0.
     */
    private int loadedCount;
    /**
     * Counts every child that passes the key and filter checks in the current page, skipped opened
     * ones included.
     */
    private int pageChildren;
    /**
     * The item whose key and times anchor the next page request.
     */
    private ProgramDetail pageEnd;
    /**
     * Maps each skipped item's key to its own previous-child key, so a chain of skipped items can
     * be followed back to an emitted one.
     */
    private HashMap<String, String> skippedPrevious = new HashMap<>();
    /**
     * When set, a load of the all list looks up lessons whose name equals this value instead of
     * paging by time.
     */
    private String startKey;
    /**
     * Key of the start item that a page ordered by a missing field reads again; childListener
     * drops it.
     */
    private String excludedKey;

    ObservableEmitter<? super Episode> emitter;

    /**
     * The context goes to SnapshotMapper, and episodeMapper turns each ProgramDetail into an
     * Episode.
     */
    public PagedLessonSource(Context context, EpisodeMapper episodeMapper) {
        super(context);
        localStore = episodeMapper;
    }

    /**
     * Handles one-off reads of single lessons by passing each snapshot to
     * childListener.onChildAdded with a null previous-child key.
     */
    private ValueEventListener singleListener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            if (currentQuery != null)
                currentQuery.removeEventListener(this);
            childListener.onChildAdded(dataSnapshot, null);
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
            Logger.logDatabaseError(databaseError);
        }
    };

    private ChildEventListener childListener = new ChildEventListener() {
        @Override
        public void onChildAdded(DataSnapshot dataSnapshot, String s) {
            // Drops the start item that queryLessons reads again when it pages by key.
            if (dataSnapshot.getKey().equals(excludedKey))
                return;
            // The marker key requested by loadLocalKeys turns into an empty Episode instead of a
            // lesson.
            if (dataSnapshot.getKey().startsWith("0+e")) {
                emitter.onNext(new Episode());
                return;
            }
            ProgramDetail lessonItem = toLessonItem(dataSnapshot);
            // With a filter set, an item outside it is answered with an empty Episode and goes no
            // further, so it is neither counted nor used as pageEnd. For program and category an
            // item without the field passes, while for subject the field must exist and match; for
            // example filterValue "abc" against program_time "abd_5" gives an empty Episode.
            if (filterValue != null) {
                switch (filterType) {
                    case program:
                        if (lessonItem.getProgram_time() == null || lessonItem.getProgram_time().startsWith(filterValue))
                            break;
                        emitter.onNext(new Episode());
                        return;
                    case category:
                        if (lessonItem.getCategory_time() == null || lessonItem.getCategory_time().startsWith(filterValue))
                            break;
                        emitter.onNext(new Episode());
                        return;
                    case subject:
                        if (lessonItem.getSubject_time() != null && lessonItem.getSubject_time().startsWith(filterValue))
                            break;
                        emitter.onNext(new Episode());
                        return;
                }
            }
            // Server pages arrive lowest first and go on below their first child; cached pages go
            // on after their last key.
            if (pageChildren++ == 0 || listType != FilterType.all)
                pageEnd = lessonItem;
            // Opened items are not emitted when skipOpened is set; the next item emitted takes
            // the skipped one's previous-child key.
            if (skipOpened && lessonItem.isOpened()) {
                skippedPrevious.put(lessonItem.getKey(), s);
            } else {
                // Only emitted items count here, so a page with opened items skipped comes out
                // short and triggers another load below.
                loadedCount++;
                // Example: for items A, B (opened, previous A) and C (previous B), B is stored as
                // B to A, so C is emitted with previous-child key A.
                while (skippedPrevious.containsKey(s))
                    s = skippedPrevious.get(s);
                lessonItem.setPreviousChildKey(s);
                emitter.onNext(localStore.map(lessonItem));
            }
            // Once a full page is in and it came out short, the next page is requested from
            // pageEnd's key and times.
            if (pageChildren == pageSize && loadedCount < pageSize)
                loadPage(pageEnd.getKey(), pageEnd.getTime(),
                        pageEnd.getProgram_time(), pageEnd.getCategory_time());
        }

        @Override
        public void onChildChanged(DataSnapshot dataSnapshot, String s) {
        }

        @Override
        public void onChildRemoved(DataSnapshot dataSnapshot) {
        }

        @Override
        public void onChildMoved(DataSnapshot dataSnapshot, String s) {
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
        }
    };

    @Override
    public Observable<Episode> getPages() {
        // The stream is built from EmitterBinder.of(this); childListener sends its items through
        // the emitter field.
        return Observable.create(EmitterBinder.of(this));
    }

    @Override
    public void loadPage(String childKey, long time, String program_time, String category_time) {
        // removeListener runs first and the counts and skipped keys restart, so the opened-item
        // check measures this page only.
        removeListener();
        loadedCount = 0;
        pageChildren = 0;
        skippedPrevious.clear();
        excludedKey = null;
        // The favorited and downloaded lists both read local keys; loadLocalKeys tells them apart
        // by listType.
        switch (listType) {
            case all:
                if (startKey != null) {
                    queryByName(startKey);
                    break;
                }
                queryLessons(childKey, time, program_time, category_time);
                break;
            case favorited:
                loadLocalKeys(childKey);
                break;
            case downloaded:
                loadLocalKeys(childKey);
                break;
        }
    }

    @Override
    public void setFilter(String filterVal, FilterType filterType, ItemKind itemKind, boolean openedState) {
        skipOpened = openedState;
        filterValue = filterVal;
        this.filterType = itemKind;
        listType = filterType;
        // With a filter value, lessons are ordered by the matching _time field so endAt can bound
        // them; without one they are ordered by time.
        if (filterVal != null) {
            switch (itemKind) {
                case program:
                    childQuery = lessonsRef().orderByChild("program_time");
                    break;
                case category:
                    childQuery = lessonsRef().orderByChild("category_time");
                    break;
                case subject:
                    childQuery = lessonsRef().orderByChild("subject_time");
                    break;
            }
        } else {
            childQuery = lessonsRef().orderByChild("time");
        }
    }

    /**
     * Builds a favorited or downloaded page from DataCache's subject states. It passes over
     * entries up to and including childKey, keeps those whose flag and filter match, stops at
     * pageSize keys, then reads each kept lesson once through singleListener.
     */
    private void loadLocalKeys(String childKey) {
        // without a start key the collection begins at the first cached entry
        boolean allowReload = childKey == null;
        if (loadedKeys == null)
            loadedKeys = new ArrayList<>();
        else
            loadedKeys.clear();
        Set<Map.Entry<String, SubjectProgress>> entrySet = DataCache.getSubjectStates().entrySet();
        for (Map.Entry<String, SubjectProgress> entry : entrySet) {
            String key = entry.getKey();
            if (!allowReload) {
                // The entry equal to childKey is itself passed over, because continue runs after
                // the flag turns true; for keys a, b, c and childKey b, only c is considered.
                allowReload = key.equals(childKey);
                continue;
            }
            SubjectProgress snapshot = entry.getValue();
            boolean stateMatches;
            // A subject filter falls to the default branch and leaves stateMatches false, so no
            // cached entry matches it.
            if (filterValue == null)
                stateMatches = true;
            else {
                switch (filterType) {
                    case program:
                        stateMatches = snapshot.getProgram_time().startsWith(filterValue);
                        break;
                    case category:
                        stateMatches = snapshot.getCategory_time().startsWith(filterValue);
                        break;
                    default:
                        stateMatches = false;
                        break;
                }
            }
            boolean addCondition = (listType == FilterType.favorited) ? snapshot.isFavorited() :
                    snapshot.isDownloaded();
            if (addCondition && stateMatches)
                loadedKeys.add(key);
            // Stopping at pageSize keys caps a cached page at the same size as a server page.
            if (loadedKeys.size() == pageSize)
                break;
        }
        // No keys, or a last key equal to childKey, means nothing new; the marker key is read, so
        // an empty Episode reaches the subscriber like any other result.
        if (loadedKeys.size() == 0 || loadedKeys.get(loadedKeys.size() - 1).equals(childKey)) {
            currentQuery = lessonsRef().child("0+e");
            currentQuery.addListenerForSingleValueEvent(singleListener);
            return;
        }
        // Each key gets its own single-value read, and results arrive through singleListener in
        // whatever order the database answers; currentQuery ends up holding only the last of these
        // queries.
        for (int i = 0; i < loadedKeys.size(); i++) {
            currentQuery = lessonsRef().child(loadedKeys.get(i));
            currentQuery.addListenerForSingleValueEvent(singleListener);
        }
    }

    /**
     * Finds lessons whose name equals the given key; this query is attached without being stored
     * in currentQuery.
     */
    private void queryByName(String endKey) {
        lessonsRef().orderByChild("name").equalTo(endKey).addChildEventListener(childListener);
    }

    private void queryLessons(String childKey, long time, String program_time, String category_time) {
        // Detaching the previous page's listener keeps an old query from feeding items into the
        // new page.
        if (currentQuery != null)
            currentQuery.removeEventListener(childListener);
        // First page: the last pageSize children in the chosen order, that is, those with the
        // highest values.
        if (childKey == null) {
            if (filterValue == null)
                currentQuery = childQuery.limitToLast(pageSize);
            else switch (filterType) {
                case program:
                case category:
                case subject:
                    // With a filter, the first page ends at filterValue followed by "_900000000"
                    // and takes the last pageSize entries at or below that bound.
                    currentQuery = childQuery.endAt(filterValue + "_900000000").limitToLast(pageSize);
                    break;
            }
        } else {
            long startAt = 0;
            if (filterValue == null) {
                program_time = null;
                // Without a filter, the next page ends one below the previous item's time, so that
                // item is not read again; for example, time 5000 gives endAt 4999.
                startAt = time - 1;
            } else switch (filterType) {
                case program:
                    break;
                case category:
                    // For category, the previous item's category_time becomes the value to step
                    // below; for program, the program_time passed in is used as it is.
                    program_time = category_time;
                    break;
                // Subject pages continue from the subject key and this item's time in seconds.
                case subject:
                    // Example: filterValue "s" and time 7000 give "s_7".
                    program_time = filterValue + "_" + time / 1000;
                    break;
                default:
                    program_time = null;
                    break;
            }
            if (program_time == null && filterValue != null) {
                // items without the field sort first, by key; the start item itself is read and dropped
                excludedKey = childKey;
                currentQuery = childQuery.endAt((String) null, childKey).limitToLast(pageSize + 1);
            } else if (program_time == null)
                currentQuery = childQuery.endAt(startAt).limitToLast(pageSize);
            else {
                // step one below the time part of the "<value>_<time>" key
                String[] split = program_time.split("_");
                // Example: "abc_120" splits into "abc" and 120 and becomes "abc_119"; a value with
                // no underscore has no split[1] and throws here.
                int timeInt = Integer.parseInt(split[1]) - 1;
                String timeString = split[0] + "_" + timeInt;
                currentQuery = childQuery.endAt(timeString).limitToLast(pageSize);
            }
        }
        // One listener serves every page: onChildAdded fires once for each child already in range,
        // and again for later additions while it stays attached.
        currentQuery.addChildEventListener(childListener);
    }

    private DatabaseReference lessonsRef() {
        return FirebaseProvider.getDatabase().getReference().child("lessons");
    }

    /**
     * Detaches childListener from the latest query; loadPage calls it first, and callers can use
     * it to stop further items.
     */
    public void removeListener() {
        if (currentQuery != null)
            currentQuery.removeEventListener(childListener);
    }
}
