package com.obmelio.sep;

import com.obmelio.domain.executor.PostExecutionThread;

/**
 * Each call returns whatever AndroidSchedulers.mainThread() yields; nothing is cached here.
 */
public class SchedulerProvider implements PostExecutionThread {

    @Override
    public io.reactivex.Scheduler getPostExecutionThread() {
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    }

}
