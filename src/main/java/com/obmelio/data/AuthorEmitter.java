/*
 * Adapts an author lookup to RxJava's ObservableOnSubscribe. It stores the repository and key, and
 * on each subscription hands them with the emitter to AuthorRepository.emitAuthor, which does the
 * work.
 */
package com.obmelio.data;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class AuthorEmitter implements ObservableOnSubscribe {
    private final AuthorRepository repository;
    private final String key;
    private AuthorEmitter(AuthorRepository repository, String key){
        this.repository = repository;
        this.key = key;
    }
    public static ObservableOnSubscribe create(AuthorRepository repository, String key){
        return new AuthorEmitter(repository, key);
    }

    @Override
    public void subscribe(ObservableEmitter emitter) throws Exception {
        AuthorRepository.emitAuthor(repository, key, emitter);
    }
}
