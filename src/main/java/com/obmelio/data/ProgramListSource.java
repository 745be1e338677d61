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

import io.b.c_2;
import io.b.d_2;

public class ProgramListSource implements ItemSource {

    d_2<? super List<Programme>> emitter;
    SubjectMapper mapper;
    private Query priorityQuery;
    private ValueEventListener programListener = new ValueEventListener() {
        @Override
        public void a(DataSnapshot dataSnapshot) {
            Iterator<DataSnapshot> programItr = dataSnapshot.e().iterator();
            // An empty snapshot yields an empty list, which still reaches emitter.
            List<Programme> programList = new ArrayList<>();
            while (programItr.hasNext()) {
                programList.add(mapper.map(toProgram(programItr.next())));
            }
            emitter.a(programList);
        }

        @Override
        public void a(DatabaseError databaseError) {
        }
    };


    public ProgramListSource(SubjectMapper mapper) {
        this.mapper = mapper;
        // priorityQuery is assigned here, before attachListener can run.
        priorityQuery = programsRef();
    }

    private SubjectEntity toProgram(DataSnapshot dataSnapshot) {
        SubjectEntity program = dataSnapshot.a(SubjectEntity.class);
        program.setKey(dataSnapshot.d());
        return program;
    }

    /**
     * The program database reference
     */
    private Query programsRef() {
        return FirebaseProvider.getDatabase().a("programs");
    }

    /**
     * Attaches the program listener, ordered by priority
     */
    final void attachListener() {
        // emitter must be assigned before this runs, because the listener uses it for every
        // snapshot.
        if (priorityQuery != null) priorityQuery.b(programListener);
        priorityQuery.e("priority").a(programListener);
    }


    @Override
    public c_2<List<Programme>> observePrograms() {
        return c_2.a(ProgramListSubscribeAction.create(this));
    }
}
