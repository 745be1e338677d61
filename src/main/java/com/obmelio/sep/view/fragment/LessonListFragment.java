package com.obmelio.sep.view.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obmelio.b.usecase.FilterType;
import com.obmelio.b.usecase.SortOrder;
import com.obmelio.sep.view.frame.LessonListFrame;

/**
 * Wraps a LessonListFrame and forwards category and programme selections to it.
 */
public class LessonListFragment extends BaseFrameFragment implements NativeDashFragment.Listener {
    private LessonListFrame lessonListFrame;

    /**
     * Set once the MostViewed order has been applied; a frame built later by getMainView keeps
     * the order it gets there.
     */
    private boolean popularFilterApplied;

    public LessonListFragment(Context context) {
        super(context);
    }


    public void setLessonSource(String sql) {
        lessonListFrame.search(sql);
    }

    @Override
    public void onCategorySelected(String name, boolean byID) {
        lessonListFrame.loadList(name, byID);
    }

    @Override
    public void onProgrammeSelected(String program) {
        if (lessonListFrame != null) {
            lessonListFrame.setProgram(program);
        }
    }

    /**
     * Applies the MostViewed order once. Nothing happens before getMainView has created the
     * frame, and the flag stays false until then.
     */
    public void attachMainView() {
        if (!popularFilterApplied && lessonListFrame != null) {
            lessonListFrame.setPopularFilter(SortOrder.MostViewed);
            popularFilterApplied = true;
        }
    }

    public LessonListFrame getLessonListFrame() {
        return lessonListFrame;
    }

    /**
     * Runs in the base constructor. The field has no initializer, so this assignment is kept. The
     * filter starts as all.
     */
    @Override
    protected View getMainView() {
        lessonListFrame = new LessonListFrame(getContext());
        lessonListFrame.setState(FilterType.all);
        return lessonListFrame;
    }

    public RecyclerView getRecyclerView() {
        return lessonListFrame != null ? lessonListFrame.getRecyclerView() : null;
    }

    /**
     * Replaces the all filter set at creation.
     */
    public void setState(FilterType stateTabActive) {
        if (lessonListFrame != null) {
            lessonListFrame.setState(stateTabActive);
        }
    }

}
