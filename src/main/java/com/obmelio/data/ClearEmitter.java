/*
 * A stateless, shared ObservableOnSubscribe: every subscription goes to
 * FirebaseAuthRepository.emitClear with its emitter, so one instance serves all callers.
 */
package com.obmelio.data;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class ClearEmitter implements ObservableOnSubscribe {
    private static final ClearEmitter instance = new ClearEmitter();

    private ClearEmitter(){
    }

    public static ObservableOnSubscribe getInstance(){
        return instance;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) throws Exception {
        FirebaseAuthRepository.emitClear(emitter);
    }
}
