/*
 * Exposes a MemoDatabase of cards through RxJava Observables for GroupRepository, mapping card
 * lists with the injected FlashcardMapper. Each method returns a cold Observable that makes its
 * store calls only when subscribed, on the subscribing thread. Each emits one value and does not
 * complete. An exception thrown by the store inside subscribe reaches the subscriber as onError
 * through Observable.create. Both writes that use a batch wrap their store call between
 * beginBatchInsert and commitBatch.
 */
package com.obmelio.data;

import android.content.Context;

import com.obmelio.data.source.mapper.FlashcardMapper;
import com.obmelio.domain.CardData;
import com.obmelio.data2.GroupRepository;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class LessonRepository extends BaseRepository implements GroupRepository {


    FlashcardMapper lessonMapper;
    MemoDatabase store;

    public LessonRepository(Context context, FlashcardMapper lessonMapper) {
        super(context);
        this.lessonMapper = lessonMapper;
        // Each repository opens its own MemoDatabase on the given context.
        this.store = new MemoDatabase(context);
    }

    @Override
    public Observable<List<CardData>> getGroups() {
        return Observable.create(new ObservableOnSubscribe<List<CardData>>() {
            @Override
            public void subscribe(ObservableEmitter<List<CardData>> e) throws Exception {
                // Passes 20 and 0 to listCards unchanged and maps the returned rows.
                e.onNext(lessonMapper.mapList(store.listCards(20, 0)));
            }
        });
    }

    @Override
    public Observable<Boolean> insertCard(final CardData card) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {

                store.beginBatchInsert();
                // The result is emitted before commitBatch runs; if insertCard throws, commitBatch
                // is skipped and the error goes to onError.
                e.onNext(store.insertCard(card));
                store.commitBatch();
            }
        });
    }

    @Override
    public Observable<Boolean> updateGroup(Integer progress, final String arrangeString) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                // progress is ignored; deleteByFront runs with arrangeString and true is emitted
                // regardless of its outcome.
                store.deleteByFront(arrangeString);
                e.onNext(true);
            }
        });
    }

    @Override
    public Observable<Boolean> removeGroup(final String lessonKey) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {

                // Emits true only when countByFront returns more than zero; no store write happens
                // here.
                if (store.countByFront(lessonKey) > 0) {
                    e.onNext(true);
                } else {
                    e.onNext(false);
                }
            }
        });
    }

    @Override
    public Observable<Integer> getSize() {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {

                e.onNext(store.countAll());
            }
        });
    }

    @Override
    public Observable<Boolean> saveCard(final CardData card) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {

                store.beginBatchInsert();
                // Scheduling fields are passed by position, so their order must match
                // updateSchedule's parameters; true is emitted only after commitBatch returns.
                store.updateSchedule(card.getFront(), card.getInterval(), card.getFactor(),
                        card.getType(), card.getDue(), card.getReviews(), card.getDaysBetweenReviews(), card.getModificationTime());
                store.commitBatch();
                e.onNext(true);
            }
        });
    }

    @Override
    public Observable<Integer> getCount() {
        // getCount, getTotal and getPending emit countLearning, countNew and countDue
        // respectively.
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {

                e.onNext(store.countLearning());
            }
        });
    }

    @Override
    public Observable<Integer> getTotal() {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {

                e.onNext(store.countNew());
            }
        });
    }

    @Override
    public Observable<Integer> getPending() {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {

                e.onNext(store.countDue());
            }
        });
    }

    @Override
    public Observable<List<CardData>> getArchived() {
        // getArchived, getFavorites and getRecent map getDueCards, getNewCards and
        // getLearningCards respectively.
        return Observable.create(new ObservableOnSubscribe<List<CardData>>() {
            @Override
            public void subscribe(ObservableEmitter<List<CardData>> e) throws Exception {

                e.onNext(lessonMapper.mapList(store.getDueCards()));
            }
        });
    }

    @Override
    public Observable<List<CardData>> getFavorites() {
        return Observable.create(new ObservableOnSubscribe<List<CardData>>() {
            @Override
            public void subscribe(ObservableEmitter<List<CardData>> e) throws Exception {

                e.onNext(lessonMapper.mapList(store.getNewCards()));
            }
        });
    }

    @Override
    public Observable<List<CardData>> getRecent() {
        return Observable.create(new ObservableOnSubscribe<List<CardData>>() {
            @Override
            public void subscribe(ObservableEmitter<List<CardData>> e) throws Exception {

                e.onNext(lessonMapper.mapList(store.getLearningCards()));
            }
        });
    }

    @Override
    public Observable<Boolean> isEnabled() {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {

                // Each subscription calls decrementDueByDay again and emits its Boolean result.
                e.onNext(store.decrementDueByDay());
            }
        });
    }
}
