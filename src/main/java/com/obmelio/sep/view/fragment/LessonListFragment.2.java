package com.obmelio.sep.view.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obmelio.b.usecase.SortOrder;
import com.obmelio.sep.view.frame.LessonListFrame;

public class LessonListFragment extends BaseFrameFragment {
    private LessonListFrame lessonListFrame;

    /**
     * This flag is never reset. The MostViewed order is applied at most once per fragment, even if
     * getMainView later builds a new frame.
     */
    private boolean popularFilterApplied;

    public LessonListFragment(Context context) {
        super(context);
    }

    @Override
    protected View getMainView() {
        lessonListFrame = new LessonListFrame(getContext());
        return lessonListFrame;
    }

    public void attachMainView() {
        // Nothing happens before getMainView has created the frame, and the flag stays false until
        // then.
        if (!popularFilterApplied && lessonListFrame != null) {
            lessonListFrame.setPopularFilter(SortOrder.MostViewed);
            popularFilterApplied = true;
        }
    }

    public LessonListFrame getLessonListFrame() {
        return lessonListFrame;
    }

    public RecyclerView getRecyclerView() {
        // Returns null until getMainView has run.
        return lessonListFrame != null ? lessonListFrame.getRecyclerView() : null;
    }
}
