/*
 * Declares one method that returns an RxJava Scheduler.
 */
package com.obmelio.domain.executor;

import io.reactivex.Scheduler;

public interface PostExecutionThread {

    Scheduler getPostExecutionThread();
}
