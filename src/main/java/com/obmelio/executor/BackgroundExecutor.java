/*
 * Runs submitted tasks on a ThreadPoolExecutor with three core threads, a maximum of five and an
 * unbounded queue. Because that queue never fills, the pool never grows past three threads, and
 * the maximum and the ten-second keep-alive never take effect.
 */
package com.obmelio.executor;

import com.obmelio.domain.executor.ThreadExecutor;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BackgroundExecutor  implements ThreadExecutor {

    private final static TimeUnit keepAliveUnit = TimeUnit.SECONDS;
    private final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(); // no limit
    private final ThreadFactory threadFactory = new NamedThreadFactory();
    private final ThreadPoolExecutor threadPool;

    public BackgroundExecutor() {
        this.threadPool = new ThreadPoolExecutor(3, 5, 10, keepAliveUnit,
                workQueue, threadFactory);
    }

    @Override 
    public void execute(Runnable runnable) {
        // A null task is rejected here with IllegalArgumentException rather than reaching the
        // pool.
        if (runnable == null) {
            throw new IllegalArgumentException("Runnable to execute cannot be null");
        }
        threadPool.execute(runnable);
    }

    private static class NamedThreadFactory implements ThreadFactory {

        /**
         * Thread names run android_0, android_1 and so on, in creation order.
         */
        private int threadCount = 0;

        @Override 
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, "android_" + threadCount++);
        }

    }

}
