/*
 * Loads subject summaries in pages and emits each one as a Progress through a single emitter.
 * setFilter must run first to pick the parent, the filter and the ordering query. loadPage then
 * either pages through that query (filter all) or finds matching keys in DataCache and reads each
 * subject once (downloaded or favorited). Both paths end in childListener, which maps each
 * snapshot and emits it. The emitter is set only when observeSubjects is subscribed, and items
 * that arrive before then are not emitted.
 */
package com.obmelio.data;

import android.content.Context;
import android.util.Base64;

import com.obmelio.util.DataCache;
import com.obmelio.util.FirebaseProvider;
import com.obmelio.util.Logger;
import com.obmelio.util.TextUtils2;
import com.obmelio.data.source.mapper.ProgressMapper;
import com.obmelio.model.CategoryState;
import com.obmelio.model.ProgramSummary;
import com.obmelio.domain.Progress;
import com.obmelio.data2.SessionSource;
import com.obmelio.b.usecase.FilterType;
import com.obmelio.b.usecase.ItemKind;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class SubjectListSource extends SnapshotMapper implements SessionSource {

    /**
     * This field is set by SubjectListSubscribeAction, and every emit in this class checks it for
     * null first.
     */
    ObservableEmitter<? super Progress> emitter;
    private FilterType filterType;
    private ItemKind parentType;
    private String parentKey;
    /**
     * Holds the query the child listener is attached to, so the next page can detach it before
     * attaching a new one.
     */
    private Query currentQuery;
    private Query sortQuery;

    private ArrayList<String> matchingKeys;


    private ProgressMapper mapper;

    private int pageSize = 10;

    private ValueEventListener subjectListener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            // A single-value read is turned into a child event with no previous key, so filtered
            // results go through the same mapping and emitting path as paged results.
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
        public void onChildAdded(DataSnapshot dataSnapshot, String previousChildKey) {
            // Snapshots whose key starts with 0+e are emitted as an empty Progress instead of
            // being mapped.
            if (dataSnapshot.getKey().startsWith("0+e") && emitter != null) {
                emitter.onNext(new Progress());
            } else {
                ProgramSummary program = toSummary(dataSnapshot);
                program.setPreviousChildKey(previousChildKey);
                if (emitter != null)
                    emitter.onNext(mapper.map(program));
            }
        }

        @Override
        public void onChildChanged(DataSnapshot dataSnapshot, String s) {

        }


        @Override
        public void onChildMoved(DataSnapshot dataSnapshot, String s) {

        }

        @Override
        public void onChildRemoved(DataSnapshot dataSnapshot) {

        }

        @Override
        public void onCancelled(DatabaseError databaseError) {

        }


    };

    /**
     * Construct using Dagger
     */
    public SubjectListSource(Context context, ProgressMapper mapper) {
        super(context);
        this.mapper = mapper;
    }


    /**
     * The database reference for all subjects
     */
    private DatabaseReference subjectsRef() {
        return FirebaseProvider.getDatabase().getReference().child("subjects");
    }

    /**
     * Subscribes to the database for matching items
     */
    private void subscribeLessons(String nextChildKey, long priority, String program, String category) {
        if (currentQuery != null)
            currentQuery.removeEventListener(childListener);
        // With no key this is the first page. The query ends at the parent key followed by
        // _900000000 and takes the last pageSize children; for example, a parent p gives
        // endAt(p_900000000) with up to 10 children.
        if (nextChildKey == null) {
            //page one, sub key 900000000 will emit the last child at limit length
            currentQuery = sortQuery
                    .endAt(parentKey + "_" + "900000000")
                    .limitToLast(pageSize);

        } else {
            String selectedKey = null;
            // Only category and program select a key. Other kinds leave it null, and the page then
            // ends at the priority value instead.
            switch (parentType) {
                case category:
                    selectedKey = category;
                    break;
                case program:
                    selectedKey = program;
                    break;
            }
            if (selectedKey == null)
                currentQuery = sortQuery
                        .endAt(priority)
                        .limitToLast(pageSize);
            else {
                // The selected key must contain an underscore followed by an integer, or split or
                // parseInt throws. The number is reduced by one, so k_12 becomes k_11 and the page
                // ends at that value.
                String[] keyParts = selectedKey.split("_");
                selectedKey = keyParts[0] + "_" + (Integer.parseInt(keyParts[1]) - 1);

                currentQuery = sortQuery
                        .endAt(selectedKey)
                        .limitToLast(pageSize);
            }


        }

        currentQuery.addChildEventListener(childListener);
    }

    private void loadFilteredKeys() {
        // The list is created once and emptied on each later call.
        if (matchingKeys == null) matchingKeys = new ArrayList<>();
        else matchingKeys.clear();

        // Matches are taken from the cached category states rather than from the server, so only
        // subjects already recorded locally can appear.
        final Map<String, CategoryState> subjectStates = DataCache.getCategoryStates();

        for (Map.Entry<String, CategoryState> subjectEntry : subjectStates.entrySet()) {
            String entryKey = subjectEntry.getKey();
            CategoryState state = subjectEntry.getValue();
            boolean passes = false;
            // Filter types other than downloaded and favorited leave passes false, so no entry
            // matches.
            switch (filterType) {
                case downloaded:
                    passes = state.isDownloaded();
                    break;
                case favorited:
                    passes = state.isFavorited();
                    break;
            }

            boolean matchesKey = false;
            // A match requires the cached time field for the parent type to start with parentKey;
            // a null field never matches.
            switch (parentType) {
                case category:
                    matchesKey = state.getCategory_time() != null
                            && state.getCategory_time().startsWith(parentKey);
                    break;
                case program:
                    matchesKey = state.getProgram_time() != null
                            && state.getProgram_time().startsWith(parentKey);
                    break;
            }

            if (passes && matchesKey)
                //save to local cache
                matchingKeys.add(entryKey);
        }

        // An empty Progress is emitted when nothing matches, so the subscriber still receives a
        // result.
        if (matchingKeys.size() == 0 && emitter != null)
            emitter.onNext(new Progress());

        if (currentQuery != null)
            currentQuery.removeEventListener(childListener);
        // Each matching key gets its own one-time read, and each result is passed on through
        // subjectListener as its read completes.
        for (int i = 0; i < matchingKeys.size(); i++) {
            currentQuery = subjectsRef().child(matchingKeys.get(i));
            currentQuery.addListenerForSingleValueEvent(subjectListener);
        }
    }

    @Override
    public Observable<Progress> observeSubjects() {
        return Observable.create(SubjectListSubscribeAction.create(this));
    }

    @Override
    public void loadPage(String key, long pageTime, String program, String category) {
        // setFilter must run before this method, because a switch on a null filterType throws a
        // NullPointerException.
        switch (filterType) {
            case all:
                // Only the all filter pages, using key, pageTime, program and category. The
                // filtered loads ignore these arguments and reload every match.
                subscribeLessons(key, pageTime, program, category);
                break;
            case downloaded:
            case favorited:
                loadFilteredKeys();
                break;
        }
    }

    @Override
    public void setFilter(String parentKey, FilterType filterType, ItemKind parentType, boolean descending) {
        this.parentKey = parentKey;
        this.parentType = parentType;
        this.filterType = filterType;
        // A null parentKey orders by time. A parent type other than category or program leaves
        // sortQuery as it was.
        if (parentKey != null) {
            switch (parentType) {
                case category:
                    sortQuery = subjectsRef().orderByChild("category_time");
                    break;
                case program:
                    sortQuery = subjectsRef().orderByChild("program_time");
                    break;
            }
        } else sortQuery = subjectsRef().orderByChild("time");

    }

    private ProgramSummary toSummary(DataSnapshot dataSnapshot) {
        ProgramSummary summary = dataSnapshot.getValue(ProgramSummary.class);
        summary.setKey(dataSnapshot.getKey());
        summary.setFormatedTime(TextUtils2.formatDate(summary.getTime()));

        // The opened flag comes from the cached category state for this key; without one, the
        // summary keeps its default.
        CategoryState state = DataCache.getCategoryStates().get(dataSnapshot.getKey());

        if (state != null)
            summary.setIsOpened(state.isOpened());

        //the category is the base64 prefix of category_time
        byte[] data = Base64.decode(summary.getCategory_time().split("_")[0], Base64.DEFAULT);
        // new String uses the platform default charset for the decoded bytes, and a null
        // category_time would already have thrown at split.
        summary.setCategory(new String(data));
        return summary;
    }
}
