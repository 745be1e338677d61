package com.obmelio.sep;

import com.obmelio.domain.executor.PostExecutionThread;

/**
 * Each call returns whatever io.b.a.b.a_2.a() yields; nothing is cached here.
 */
public class SchedulerProvider implements PostExecutionThread {

    @Override
    public io.b.h_2 getPostExecutionThread() {
        return io.b.a.b.a_2.a();
    }

}
