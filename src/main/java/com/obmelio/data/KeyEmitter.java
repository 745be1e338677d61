/*
 * Holds a FirebaseAuthRepository and a key and, on each subscription, forwards them with the
 * emitter to FirebaseAuthRepository.emitById; it does no work before someone subscribes.
 */
package com.obmelio.data;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class KeyEmitter implements ObservableOnSubscribe {
    private final FirebaseAuthRepository source;
    private final String key;
    private KeyEmitter(FirebaseAuthRepository source, String key){
        this.source = source;
        this.key = key;
    }

    public static ObservableOnSubscribe create(FirebaseAuthRepository source, String key){
        return new KeyEmitter(source, key);
    }

    @Override
    public void subscribe(ObservableEmitter emitter) throws Exception {
        FirebaseAuthRepository.emitById(source, key, emitter);
    }
}
