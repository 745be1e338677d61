/*
 * Receiver for four counters: due, learning, new and total.
 */
package com.obmelio.sep.contract;

public interface CountsView {
    void setCountDue(int count);

    void setCountLearning(int count);

    void setCountNew(int count);

    void setCountTotal(int count);
}
