/*
 * Fetches four counts through separate use cases and writes each to the matching CountsView
 * setter. loadCounts starts all four, and each listener casts the untyped onNext value to Integer
 * and forwards it. refresh runs a separate use case and, whenever it emits, fetches only the due
 * count again. No listener checks for a null view, so setView must come before any result.
 */
package com.obmelio.sep.presenter;

import com.obmelio.b.usecase.CountUseCase;
import com.obmelio.b.usecase.EmptySubscriber;
import com.obmelio.b.usecase.HasDataUseCase;
import com.obmelio.b.usecase.PrimaryCountLoader;
import com.obmelio.b.usecase.SecondaryCountLoader;
import com.obmelio.b.usecase.TotalCountUseCase;
import com.obmelio.sep.contract.CountsView;

public class StatisticsPresenter {

    /**
     * The field, not the type name, decides the slot: PrimaryCountLoader feeds total,
     * SecondaryCountLoader new, TotalCountUseCase learning and CountUseCase due.
     */
    private PrimaryCountLoader totalCounter;
    private SecondaryCountLoader newCounter;
    private TotalCountUseCase learningCounter;
    private CountUseCase dueCounter;
    private HasDataUseCase refresher;
    private CountsView view;

    public StatisticsPresenter(PrimaryCountLoader totalCounter,
                               SecondaryCountLoader newCounter,
                               TotalCountUseCase learningCounter,
                               CountUseCase dueCounter,
                               HasDataUseCase refresher) {
        this.dueCounter = dueCounter;
        this.totalCounter = totalCounter;
        this.learningCounter = learningCounter;
        this.newCounter = newCounter;
        this.refresher = refresher;
    }

    public void loadCounts() {
        // Each call gets a fresh listener and a null parameter. No order of arrival is assumed,
        // since each listener writes only its own counter.
        newCounter.execute(new NewCountListener(), null);
        learningCounter.execute(new LearningCountListener(), null);
        dueCounter.execute(new DueCountListener(), null);
        totalCounter.execute(new TotalCountListener(), null);
    }

    public void setView(CountsView view) {
        this.view = view;
    }

    public void refresh() {
        refresher.execute(new RefreshListener(), null);
    }

    private class NewCountListener extends EmptySubscriber {
        public void onNewCount(Integer output) {
            // The Integer is unboxed into the int setter, so a null result would throw
            // NullPointerException.
            view.setCountNew(output);
        }

        @Override
        public void onNext(Object output) {
            onNewCount((Integer) output);
        }
    }

    private class LearningCountListener extends EmptySubscriber {
        public void onLearningCount(Integer output) {
            view.setCountLearning(output);
        }

        @Override
        public void onNext(Object output) {
            onLearningCount((Integer) output);
        }
    }

    private class DueCountListener extends EmptySubscriber {
        public void onDueCount(Integer output) {
            view.setCountDue(output);
        }

        @Override
        public void onNext(Object output) {
            onDueCount((Integer) output);
        }
    }

    private class TotalCountListener extends EmptySubscriber {
        public void onTotalCount(Integer output) {
            view.setCountTotal(output);
        }

        @Override
        public void onNext(Object output) {
            onTotalCount((Integer) output);
        }
    }

    private class RefreshListener extends EmptySubscriber {
        public void onRefresh(Boolean result) {
            // The Boolean is not read: true and false both trigger a new due count, while total,
            // new and learning keep their last values.
            dueCounter.execute(new DueCountListener(), null);
        }

        @Override
        public void onNext(Object result) {
            onRefresh((Boolean) result);
        }
    }
}
