/*
 * Holds a FirebaseAuthRepository and, on each subscription, passes it and the emitter to
 * FirebaseAuthRepository.emitAll; nothing runs until subscribe.
 */
package com.obmelio.data;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class ListEmitter implements ObservableOnSubscribe {
    private final FirebaseAuthRepository source;
    /**
     * Instances come only from create, which exposes the ObservableOnSubscribe type.
     */
    private ListEmitter(FirebaseAuthRepository source){
        this.source = source;
    }

    public static ObservableOnSubscribe create(FirebaseAuthRepository source){
        return new ListEmitter(source);
    }

    @Override
    public void subscribe(ObservableEmitter emitter) throws Exception {
        FirebaseAuthRepository.emitAll(source, emitter);
    }
}
