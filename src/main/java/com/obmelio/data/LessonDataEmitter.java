/*
 * Captures a lesson-data repository and key. On each subscription it calls
 * LessonDataRepository.emitLessonData with them and the emitter, so the lookup starts only when
 * something subscribes.
 */
package com.obmelio.data;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class LessonDataEmitter implements ObservableOnSubscribe {
    private final LessonDataRepository repository;
    private final String key;
    private LessonDataEmitter(LessonDataRepository repository, String key){
        this.repository = repository;
        this.key = key;
    }
    public static ObservableOnSubscribe create(LessonDataRepository repository, String key){
        return new LessonDataEmitter(repository, key);
    }

    @Override
    public void subscribe(ObservableEmitter emitter) throws Exception {
        LessonDataRepository.emitLessonData(repository, key, emitter);
    }
}
