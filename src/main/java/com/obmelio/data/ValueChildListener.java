/*
 * Turns child events from the Firebase Realtime Database into ChildEntry values pushed to an
 * RxJava emitter. Added children are read into a ChildEntry carrying their key and the previous
 * sibling key, or become null when the snapshot is missing or empty. Removed children produce a
 * ChildEntry holding only the key. Changed and moved events emit nothing, and a cancellation is
 * only logged. The reference is taken at the database root during construction.
 */
package com.obmelio.data;

import android.content.Context;

import com.obmelio.util.FirebaseProvider;
import com.obmelio.util.Logger;
import com.obmelio.data.source.mapper.EmptyModel;
import com.obmelio.domain.ChildEntry;
import com.obmelio.data2.GroupItem;

import io.reactivex.ObservableEmitter;

public class ValueChildListener extends BaseRepository implements GroupItem, com.google.firebase.database.ChildEventListener {

    com.google.firebase.database.DatabaseReference reference;
    private EmptyModel settings;
    private ObservableEmitter<? super ChildEntry> emitter;
    private int limit = 10;

    public ValueChildListener(Context context, EmptyModel pagingSettings) {
        super(context);
        this.settings = pagingSettings;
        reference = FirebaseProvider.getDatabase().getReference();
    }

    /**
     * When dataSnapshot is non-null and exists() is true, emits a ChildEntry tagged with the key from
     * getKey() and the given previous key; otherwise emits null.
     */
    private void emitResult(com.google.firebase.database.DataSnapshot dataSnapshot, String string) {
        if (dataSnapshot != null && dataSnapshot.exists()) {
            ChildEntry result = dataSnapshot.getValue(ChildEntry.class);
            // The snapshot's key is not part of its value, so it is copied in separately.
            result.setKey(dataSnapshot.getKey());
            result.setPreviousKey(string);
            emitter.onNext(result);
        } else {
            emitter.onNext(null);
        }
    }

    @Override
    public void onCancelled(com.google.firebase.database.DatabaseError sauceError) {
        // The emitter gets no error or completion here, so subscribers are not told that the
        // listener was cancelled.
        Logger.logDatabaseError(sauceError);
    }

    @Override
    public void onChildAdded(com.google.firebase.database.DataSnapshot dataSnapshot, String string) {
        emitResult(dataSnapshot, string);
    }

    /**
     * This and onChildMoved emit nothing; only onChildAdded and onChildRemoved reach the emitter.
     */
    @Override
    public void onChildChanged(com.google.firebase.database.DataSnapshot dataSnapshot, String string) {

    }

    @Override
    public void onChildRemoved(com.google.firebase.database.DataSnapshot dataSnapshot) {
        // Only the key is set; no value is read from the snapshot.
        ChildEntry results = new ChildEntry();
        results.setKey(dataSnapshot.getKey());
        emitter.onNext(results);
    }

    @Override
    public void onChildMoved(com.google.firebase.database.DataSnapshot dataSnapshot, String string) {

    }

}
