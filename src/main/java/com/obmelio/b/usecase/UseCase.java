package com.obmelio.b.usecase;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;

public abstract class UseCase<T, Params> {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final io.reactivex.disposables.CompositeDisposable subscriptions;

    protected UseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {

        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.subscriptions = new io.reactivex.disposables.CompositeDisposable();
    }

    /**
     * Entries are added here and removed only by dispose().
     */
    private void track(io.reactivex.disposables.Disposable subscription) {
        subscriptions.add(subscription);
    }

    /**
     * Disposes every tracked subscription; the use case can be executed again afterwards.
     */
    public void dispose() {
        subscriptions.clear();
    }

    protected abstract io.reactivex.Observable buildUseCaseObservable(Params params);

    // Runs only while nothing has been subscribed through this use case yet.
    public void execute(io.reactivex.observers.DisposableObserver<T> subscriber) {
        if (subscriptions.size() == 0) {
            execute(subscriber, null);
        }
    }

    /**
     * params reaches buildUseCaseObservable as given, including the null passed by the one-argument
     * overload.
     */
    public void execute(io.reactivex.observers.DisposableObserver<T> subscriber, Params params) {
        // The cast is checked only at run time; a chain result of another type throws
        // ClassCastException.
        track((io.reactivex.disposables.Disposable) buildUseCaseObservable(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getPostExecutionThread())
                .subscribeWith(subscriber));
    }

}
