/*
 * Defers work until subscription. It holds a FirebaseAuthRepository and an AuthProvider, and each
 * subscribe passes both with the emitter to FirebaseAuthRepository.emitEntity.
 */
package com.obmelio.data;

import com.obmelio.model2.AuthProvider;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class EntityEmitter implements ObservableOnSubscribe {
    private final FirebaseAuthRepository source;
    private final AuthProvider entity;
    /**
     * Callers go through create, which returns the ObservableOnSubscribe interface type.
     */
    private EntityEmitter(FirebaseAuthRepository source, AuthProvider entity){
        this.source = source;
        this.entity = entity;
    }

    public static ObservableOnSubscribe create(FirebaseAuthRepository source, AuthProvider entity){
        return new EntityEmitter(source, entity);
    }

    @Override
    public void subscribe(ObservableEmitter emitter) throws Exception {
        FirebaseAuthRepository.emitEntity(source, entity, emitter);
    }
}
