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

/**
 * emitter, attempts and forceRefresh live on the instance, so a later fetchStatus call or
 * subscription replaces the earlier emitter and flag.
 */
public class LessonDetailLoader extends BaseRepository implements StatusSource {
    ObservableEmitter emitter;
    int attempts;
    private com.google.firebase.database.e_2 reference;
    private boolean forceRefresh;

    private com.google.firebase.database.o listener = new com.google.firebase.database.o() {
        @Override
        public void a(com.google.firebase.database.b_2 dataSnapshot) {
            AppConfig config = dataSnapshot.a(AppConfig.class);
            Lesson lesson = repository.map(config);
            // Re-read with a synced reference until all fields are present (or always when forced), at most 10 times
            if ((forceRefresh || lesson.getTitle() == null || lesson.getDescription() == null || lesson.getUrl() == null || lesson.getVersion() == null) && attempts < 10) {
                // Example: with forceRefresh set, every read retries until attempts reaches 10, so
                // the listener reads 11 times before emitting.
                attempts++;
                reference.a(true);
                listen();
            } else {
                emitter.onNext(lesson);
                // Detaching after the emit stops later data changes from emitting again.
                reference.b(listener);
            }
        }

        @Override
        public void a(com.google.firebase.database.c_2 databaseError) {
            Logger.logDatabaseError(databaseError);
            emitter.onError(new OperationFailedException());
            reference.b(this);
        }
    };
    private LessonMapper repository;

    public LessonDetailLoader(Context context, LessonMapper repository1) {
        super(context);
        repository = repository1;
    }

    @Override
    public Observable<Lesson> fetchStatus(final boolean forceRefresh) {
        // The flag is stored when fetchStatus is called, not when the Observable is subscribed.
        this.forceRefresh = forceRefresh;
        return Observable.create(new ObservableOnSubscribe<Lesson>() {
            @Override
            public void subscribe(ObservableEmitter<Lesson> e) throws Exception {

                emitter = e;
                attempts = 0;
                listen();
            }
        });
    }

    final void listen() {
        // Created once and reused by every retry.
        if (reference == null) {
            reference = FirebaseProvider.getDatabase().a("m");
        }
        reference.a(listener);
    }
}
