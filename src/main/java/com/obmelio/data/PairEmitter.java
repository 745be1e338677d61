package com.obmelio.data;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Same shape as KeyNameEmitter but routes to emitByPair; key and name are fixed at creation and
 * reused by every subscription.
 */
final class PairEmitter implements ObservableOnSubscribe {
    private final FirebaseAuthRepository source;
    private final String key;
    private final String name;
    private PairEmitter(FirebaseAuthRepository source, String key, String name){
        this.source = source;
        this.key = key;
        this.name = name;
    }

    public static ObservableOnSubscribe create(FirebaseAuthRepository source, String key, String name){
        return new PairEmitter(source, key, name);
    }

    @Override
    public void subscribe(ObservableEmitter emitter) throws Exception {
        FirebaseAuthRepository.emitByPair(source, key, name, emitter);
    }
}
