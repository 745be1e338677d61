/*
 * Binds each new subscriber's emitter into the given PagedLessonSource's emitter field, letting
 * that source push items later; a later subscription overwrites the stored emitter.
 */
package com.obmelio.data;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class EmitterBinder implements ObservableOnSubscribe {

    private final PagedLessonSource target;

    private EmitterBinder(PagedLessonSource target) {
        this.target = target;
    }

    public static ObservableOnSubscribe of(PagedLessonSource target) {
        return new EmitterBinder(target);
    }

    @Override public void subscribe(ObservableEmitter d) throws Exception {
        target.emitter = d;
    }

}
