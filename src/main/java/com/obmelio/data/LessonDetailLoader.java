/*
 * Loads the AppConfig stored under the Firebase Realtime Database path "m", maps it to a Lesson
 * with the injected LessonMapper, and emits it through an RxJava Observable. fetchStatus records
 * the force flag. Subscribing stores the emitter, resets the attempt count and attaches the shared
 * listener through listen. The listener re-attaches with keepSynced(true) while the lesson is
 * incomplete or a refresh is forced, then emits and detaches. Emitter, attempt count and force
 * flag are fields shared by every subscription, so a new subscription overwrites them.
 */
package com.obmelio.data;

import android.content.Context;

import com.obmelio.util.FirebaseProvider;
import com.obmelio.util.Logger;
import com.obmelio.data.source.mapper.LessonMapper;
import com.obmelio.model.AppConfig;
import com.obmelio.exception.OperationFailedException;
import com.obmelio.domain.Lesson;
import com.obmelio.data2.StatusSource;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

public class LessonDetailLoader extends BaseRepository implements StatusSource {
    /**
     * Set on each subscribe; callbacks write to whichever emitter was stored last.
     */
    ObservableEmitter emitter;
    /**
     * Reset to 0 per subscription; the listener stops retrying once it reaches 10.
     */
    int attempts;
    private com.google.firebase.database.DatabaseReference reference;
    /**
     * Captured when fetchStatus is called, not when its Observable is subscribed.
     */
    private boolean forceRefresh;

    private com.google.firebase.database.ValueEventListener listener = new com.google.firebase.database.ValueEventListener() {
        @Override
        public void onDataChange(com.google.firebase.database.DataSnapshot dataSnapshot) {
            AppConfig config = dataSnapshot.getValue(AppConfig.class);
            Lesson lesson = repository.map(config);
            // Re-read with a synced reference until all fields are present (or always when forced), at most 10 times
            if ((forceRefresh || lesson == null || lesson.getShareUrl() == null || lesson.getIntroText() == null || lesson.getApiKey() == null) && attempts < 10) {
                // With forceRefresh true the condition holds while attempts is 0 through 9, so ten
                // re-reads happen and the eleventh callback emits whatever it mapped.
                attempts++;
                reference.keepSynced(true);
                listen();
            } else {
                // Emits one value and detaches; onComplete is not called.
                emitter.onNext(lesson);
                reference.removeEventListener(listener);
            }
        }

        @Override
        public void onCancelled(com.google.firebase.database.DatabaseError databaseError) {
            Logger.logDatabaseError(databaseError);
            // The database error is only logged; the stream ends with OperationFailedException.
            emitter.onError(new OperationFailedException());
            reference.removeEventListener(this);
        }
    };
    private LessonMapper repository;

    public LessonDetailLoader(Context context, LessonMapper repository1) {
        super(context);
        repository = repository1;
    }

    @Override
    public Observable<Lesson> fetchStatus(final boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
        return Observable.create(new ObservableOnSubscribe<Lesson>() {
            @Override
            public void subscribe(ObservableEmitter<Lesson> e) throws Exception {

                emitter = e;
                attempts = 0;
                listen();
                // reference is non-null here because listen ran just above; disposing detaches the
                // listener.
                e.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() throws Exception {
                        reference.removeEventListener(listener);
                    }
                });
            }
        });
    }

    final void listen() {
        // Created once and reused, so every retry and subscription listens on the same reference.
        if (reference == null) {
            reference = FirebaseProvider.getDatabase().getReference("m");
        }
        reference.addValueEventListener(listener);
    }
}
