/*
 * Streams the full list of programs, ordered by their priority child, as one List per database
 * change. observePrograms creates an Observable whose subscribe step stores the emitter on this
 * source and attaches the value listener; disposing it detaches the listener. The emitter field is
 * shared, so a later subscription replaces the emitter an earlier one was receiving on.
 */
package com.obmelio.data;

import com.obmelio.util.FirebaseProvider;
import com.obmelio.data.source.mapper.SubjectMapper;
import com.obmelio.model.SubjectEntity;
import com.obmelio.domain.Programme;
import com.obmelio.data2.ItemSource;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Action;

public class ProgramListSource implements ItemSource {

    ObservableEmitter<? super List<Programme>> emitter;
    SubjectMapper mapper;
    private Query priorityQuery;
    private ValueEventListener programListener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            // Each change delivers the whole ordered snapshot, so the list is rebuilt from scratch
            // and emitted complete rather than as a diff.
            Iterator<DataSnapshot> programItr = dataSnapshot.getChildren().iterator();
            List<Programme> programList = new ArrayList<>();
            while (programItr.hasNext()) {
                programList.add(mapper.map(toProgram(programItr.next())));
            }
            emitter.onNext(programList);
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
            // Cancellation ends the stream: the database error is converted to an exception and
            // sent as onError.
            emitter.onError(databaseError.toException());
        }
    };


    public ProgramListSource(SubjectMapper mapper) {
        this.mapper = mapper;
        // The query is built once here and reused for every attach and detach, so
        // removeEventListener targets the same query the listener was added to.
        priorityQuery = programsRef().orderByChild("priority");
    }

    private SubjectEntity toProgram(DataSnapshot dataSnapshot) {
        SubjectEntity program = dataSnapshot.getValue(SubjectEntity.class);
        program.setKey(dataSnapshot.getKey());
        return program;
    }

    /**
     * The program database reference
     */
    private Query programsRef() {
        return FirebaseProvider.getDatabase().getReference("programs");
    }

    /**
     * Attaches the program listener, ordered by priority
     */
    final void attachListener() {
        // Removing before adding keeps a repeated subscription from registering the listener twice
        // and emitting each change twice.
        if (priorityQuery != null) priorityQuery.removeEventListener(programListener);
        priorityQuery.addValueEventListener(programListener);
    }


    @Override
    public Observable<List<Programme>> observePrograms() {
        return Observable.create(ProgramListSubscribeAction.create(this))
                .doOnDispose(new Action() {
                    @Override
                    public void run() {
                        priorityQuery.removeEventListener(programListener);
                    }
                });
    }
}
