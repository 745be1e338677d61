/*
 * Observer that ignores every value, completion and error, for callers that only need the side
 * effects.
 */
package com.obmelio.b.usecase;

public class EmptySubscriber<T> extends io.reactivex.observers.DisposableObserver<T> {

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable exception) {

    }

    @Override
    public void onNext(T t) {

    }
}
