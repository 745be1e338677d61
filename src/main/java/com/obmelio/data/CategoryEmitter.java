/*
 * Bridges a category subscription to CategoryRepository. Subscribing stores the emitter in the
 * repository's shared field and then starts loadCategories, which reads that field, so the two
 * steps must stay in this order.
 */
package com.obmelio.data;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class CategoryEmitter implements ObservableOnSubscribe {
    private final CategoryRepository repository;
    private CategoryEmitter(CategoryRepository repository){
        this.repository = repository;
        }
    public static ObservableOnSubscribe create(CategoryRepository repository){
        return new CategoryEmitter(repository);
    }

    @Override
    public void subscribe(ObservableEmitter emitter) throws Exception {
        repository.emitter = emitter;
        repository.loadCategories();
    }
}
