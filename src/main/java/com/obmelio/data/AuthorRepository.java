/*
 * Streams authors from the "authors" node of the Firebase database as RxJava observables.
 * getEntityById wraps an AuthorEmitter in Observable.create, so each subscription calls
 * emitAuthor. emitAuthor attaches a value listener to the child at the key, maps each snapshot
 * through AuthorMapper and pushes the result until the subscriber disposes.
 */
package com.obmelio.data;

import android.content.Context;

import com.obmelio.util.FirebaseProvider;
import com.obmelio.util.Logger;
import com.obmelio.model.AuthorEntity;
import com.obmelio.data.source.mapper.AuthorMapper;
import com.obmelio.domain.Author;
import com.obmelio.data2.EntityRepositoryLookup;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Cancellable;

public class AuthorRepository extends BaseRepository implements EntityRepositoryLookup {
    private AuthorMapper store;
    DatabaseReference authorsRef;

    public AuthorRepository(Context context, AuthorMapper store) {
        super(context);
        this.store = store;
        authorsRef = FirebaseProvider.getDatabase().getReference("authors");
    }

    /**
     * A null key yields one empty Author and attaches no listener; the stream stays open without
     * completing.
     */
    static void emitAuthor(final AuthorRepository repository, String key, final ObservableEmitter emitter) throws Exception {
        if (key == null) {
            emitter.onNext(new Author());
            return;
        }
        final DatabaseReference ref = repository.authorsRef.child(key);
        // addValueEventListener fires again on every change, so the stream emits a new Author each
        // time the stored record changes.
        final ValueEventListener listener = ref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                AuthorEntity entity = dataSnapshot.getValue(AuthorEntity.class);
                Author author;
                // A missing record (null entity) becomes an empty Author rather than an error.
                if (entity == null)
                    author = new Author();
                else
                    author = repository.store.map(entity);
                emitter.onNext(author);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Logger.logDatabaseError(databaseError);
                emitter.onError(databaseError.toException());
            }
        });
        // Removing the listener on dispose stops further callbacks into an emitter nobody reads.
        emitter.setCancellable(new Cancellable() {
            @Override
            public void cancel() {
                ref.removeEventListener(listener);
            }
        });
    }

    @Override
    public Observable<Author> getEntityById(final String id) {
        return Observable.create(AuthorEmitter.create(this, id));
    }
}
