package com.obmelio.data;

import android.content.Context;

import com.obmelio.util.FirebaseProvider;
import com.obmelio.util.Logger;
import com.obmelio.data.source.mapper.EmptyModel;
import com.obmelio.domain.ChildEntry;
import com.obmelio.data2.GroupItem;

import io.reactivex.ObservableEmitter;

public class ValueChildListener extends BaseRepository implements GroupItem, com.google.firebase.database.a_2 {

    com.google.firebase.database.e_2 reference;
    private EmptyModel settings;
    private ObservableEmitter<? super ChildEntry> emitter;
    private int limit = 10;

    public ValueChildListener(Context context, EmptyModel pagingSettings) {
        super(context);
        this.settings = pagingSettings;
        reference = FirebaseProvider.getDatabase().b();
    }

    /**
     * When dataSnapshot is non-null and a() is true, emits a ChildEntry tagged with the key from
     * d() and the given previous key; otherwise emits null.
     */
    private void emitResult(com.google.firebase.database.b_2 dataSnapshot, String string) {
        if (dataSnapshot != null && dataSnapshot.a()) {
            ChildEntry result = dataSnapshot.a(ChildEntry.class);
            result.setKey(dataSnapshot.d());
            result.setPreviousKey(string);
            emitter.onNext(result);
        } else {
            emitter.onNext(null);
        }
    }

    @Override
    public void a(com.google.firebase.database.c_2 sauceError) {
        Logger.logDatabaseError(sauceError);
    }

    @Override
    public void a(com.google.firebase.database.b_2 dataSnapshot, String string) {
        emitResult(dataSnapshot, string);
    }

    /**
     * This and c(...) emit nothing; only the a(...) and snapshot callbacks reach the emitter.
     */
    @Override
    public void b(com.google.firebase.database.b_2 dataSnapshot, String string) {

    }

    /**
     * Emits a bare ChildEntry carrying only the key, with no previous key or other fields set.
     */
    @Override
    public void a(com.google.firebase.database.b_2 dataSnapshot) {
        ChildEntry results = new ChildEntry();
        results.setKey(dataSnapshot.d());
        emitter.onNext(results);
    }

    @Override
    public void c(com.google.firebase.database.b_2 dataSnapshot, String string) {

    }

}
