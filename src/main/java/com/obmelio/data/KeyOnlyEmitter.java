/*
 * Holds a repository and a key and hands both, with the subscriber's emitter, to
 * FirebaseAuthRepository.emitByKey each time it is subscribed.
 */
package com.obmelio.data;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class KeyOnlyEmitter implements ObservableOnSubscribe {
    private final FirebaseAuthRepository source;
    private final String key;
    private KeyOnlyEmitter(FirebaseAuthRepository source, String key){
        this.source = source;
        this.key = key;
    }

    public static ObservableOnSubscribe create(FirebaseAuthRepository source, String key){
        return new KeyOnlyEmitter(source, key);
    }

    @Override
    public void subscribe(ObservableEmitter emitter) throws Exception {
        // An exception thrown here passes out of subscribe, where Observable.create routes it to
        // onError.
        FirebaseAuthRepository.emitByKey(source, key, emitter);
    }
}
