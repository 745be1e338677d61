/*
 * Looks up single media items under the "lessondatas" node of the Firebase database. getItemById
 * wraps a LessonDataEmitter, so each subscription runs emitLessonData. emitLessonData attaches a
 * value listener to the child at the key, maps the first snapshot through MediaMapper, emits it
 * and detaches. Each lookup reads once and gives one item, completion when nothing is stored, or
 * an error.
 */
package com.obmelio.data;

import android.content.Context;

import com.obmelio.util.FirebaseProvider;
import com.obmelio.util.Logger;
import com.obmelio.model.MediaItem;
import com.obmelio.data.source.mapper.MediaMapper;
import com.obmelio.domain.Media;
import com.obmelio.data2.ItemLookup;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class LessonDataRepository extends BaseRepository implements ItemLookup {

    private MediaMapper localStore;
    DatabaseReference lessonDatasRef;
    Query query;

    public LessonDataRepository(Context context, MediaMapper localStore) {
        super(context);
        this.localStore = localStore;
        lessonDatasRef = FirebaseProvider.getDatabase().getReference().child("lessondatas");
    }

    static void emitLessonData(final LessonDataRepository repository, String key, final ObservableEmitter emitter) throws Exception {
        // The query is kept in a shared field, so a new lookup replaces it; the listener uses the
        // query it was attached to.
        final Query query = repository.lessonDatasRef.child(key);
        repository.query = query;
        // keepSynced asks the database client to keep this node's data synced locally, even after
        // the listener is detached.
        query.keepSynced(true);
        query.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                MediaItem item = dataSnapshot.getValue(MediaItem.class);
                // An absent item ends the stream with onComplete instead of an error, so
                // subscribers see an empty result.
                if (item == null) {
                    query.removeEventListener(this);
                    emitter.onComplete();
                    return;
                }
                // The key comes from the snapshot, not the stored value, and is set before mapping
                // so the Media carries it.
                item.setKey(dataSnapshot.getKey());
                Media media = repository.localStore.map(item);
                emitter.onNext(media);
                // Only onNext is called here, not onComplete, so the stream stays open after its
                // single item.
                query.removeEventListener(this);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // After logging, the error is passed on to the subscriber.
                Logger.logDatabaseError(databaseError);
                query.removeEventListener(this);
                emitter.onError(databaseError.toException());
            }
        });
    }

    @Override
    public Observable<Media> getItemById(final String id) {
        return Observable.create(LessonDataEmitter.create(this, id));
    }
}
