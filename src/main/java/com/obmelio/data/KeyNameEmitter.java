/*
 * Holds a repository, a key and a name, and on each subscription forwards all three with the
 * emitter to FirebaseAuthRepository.emitByKeyAndName.
 */
package com.obmelio.data;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class KeyNameEmitter implements ObservableOnSubscribe {
    private final FirebaseAuthRepository source;
    private final String key;
    private final String name;
    /**
     * The fields are final, so one instance passes the same arguments for every subscriber.
     */
    private KeyNameEmitter(FirebaseAuthRepository source, String key, String name){
        this.source = source;
        this.key = key;
        this.name = name;
    }

    public static ObservableOnSubscribe create(FirebaseAuthRepository source, String key, String name){
        return new KeyNameEmitter(source, key, name);
    }

    @Override
    public void subscribe(ObservableEmitter emitter) throws Exception {
        FirebaseAuthRepository.emitByKeyAndName(source, key, name, emitter);
    }
}
