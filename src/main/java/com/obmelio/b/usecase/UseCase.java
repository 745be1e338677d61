package com.obmelio.b.usecase;

import com.obmelio.domain.executor.PostExecutionThread;
import com.obmelio.domain.executor.ThreadExecutor;

public abstract class UseCase<T, Params> {

    private final ThreadExecutor settings;
    private final PostExecutionThread network;
    private final io.b.b.a_2 subscriptions;

    protected UseCase(ThreadExecutor settings, PostExecutionThread network) {

        this.settings = settings;
        this.network = network;
        this.subscriptions = new io.b.b.a_2();
    }

    /**
     * Entries are only ever added; this class never removes one.
     */
    private void track(io.b.b.b_2 subscription) {
        subscriptions.a(subscription);
    }

    protected abstract io.b.c_2 buildObservable(Params params);

    // Runs only while nothing has been subscribed through this use case yet.
    public void execute(io.b.f.a_2<T> subscriber) {
        if (subscriptions.c() == 0) {
            execute(subscriber, null);
        }
    }

    /**
     * params reaches buildObservable as given, including the null passed by the one-argument
     * overload.
     */
    public void execute(io.b.f.a_2<T> subscriber, Params params) {
        // The cast is checked only at run time; a chain result of another type throws
        // ClassCastException.
        track((io.b.b.b_2) buildObservable(params)
                .b(io.b.h.a_2.a(settings))
                .a(network.getPostExecutionThread())
                .c(subscriber));
    }

}
