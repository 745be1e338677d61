package com.obmelio.sep.view.util;

import android.os.Handler;

/**
 * Collapses a burst of trigger calls into one listener call, made delayMillis after the last
 * trigger and given the number of triggers.
 */
public class Debouncer {

    public interface Listener {

        /**
         * Method for calling.
         *
         * @param count Event count.
         */
        void onDebounced(int count);

    }

    private class Flusher implements Runnable {

        @Override
        public void run() {
            // The count is reset only after the listener returns. For example, three triggers
            // within the delay give onDebounced(3).
            listener.onDebounced(pendingCount);
            pendingCount = 0;
        }
    }

    private int delayMillis;

    /**
     * Listener for events.
     */
    private Listener listener;

    /**
     * Event handler.
     */
    private Handler handler;

    private Flusher runnable;

    int pendingCount;

    /**
     * Constructor.
     *
     * @param delayMillis Delay in milliseconds.
     * @param listener Event listener.
     */
    public Debouncer(int delayMillis, Listener listener) {
        this.delayMillis = delayMillis;
        this.listener = listener;
    }

    /**
     * Trigger the event after the delay.
     */
    public void trigger() {
        // lazy initialization
        if (this.handler == null) {
            // The Handler is bound to the looper of the thread that first calls trigger, and the
            // listener runs on that thread.
            this.handler = new Handler();
            this.runnable = new Flusher();
        }

        // Removing every pending callback restarts the delay on each trigger, so the flush waits
        // for a quiet period.
        pendingCount++;

        // clear the current set of callbacks
        this.handler.removeCallbacksAndMessages(null);

        // add a new callback
        this.handler.postDelayed(this.runnable, this.delayMillis);
    }

}
