/*
 * Butter Knife binding for MemoFragment. The constructor looks up the seven bound views in the
 * inflated root, checks their types and stores them in the fragment's package-private fields. The
 * two buttons also get click listeners that call onLearnClick and onDayPlus. unbind reverses this
 * by nulling those fields and detaching the listeners, and works only once.
 */
package com.obmelio.sep.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelio.sep.R;
import com.obmelio.sep.view.frame.MemoStatusFrame;
import com.obmelio.sep.view.widget.CustomTextButton;

public class MemoFragment_ViewBinding<T extends MemoFragment> implements Unbinder {
  protected T target;

  private View learnView;

  private View increaseView;

  public MemoFragment_ViewBinding(final T target, View rootView) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view has
    // another type; the quoted text names the field in that message.
    target.recyclerView = Utils.findRequiredViewAsType(rootView, R.id.recycler_view_memo_fragment, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(rootView, R.id.swiperefresh_memo_fragment, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.loadmoreIndicator = Utils.findRequiredView(rootView, R.id.avloading_memo_fragment, "field 'loadmoreIndicator'");
    view = Utils.findRequiredView(rootView, R.id.btn_study_memo_fragment, "field 'btnLearn' and method 'onLearnClick'");
    target.btnLearn = Utils.castView(view, R.id.btn_study_memo_fragment, "field 'btnLearn'", CustomTextButton.class);
    // Kept so unbind can still remove this listener after the fragment's btnLearn field has been
    // cleared.
    learnView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap runs onLearnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLearnClick();
      }
    });
    view = Utils.findRequiredView(rootView, R.id.btn_increase_memo_fragment, "field 'btnIncrease' and method 'onDayPlus'");
    target.btnIncrease = Utils.castView(view, R.id.btn_increase_memo_fragment, "field 'btnIncrease'", CustomTextButton.class);
    increaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDayPlus();
      }
    });
    target.memoStatusFrame = Utils.findRequiredViewAsType(rootView, R.id.memo_status_frame_memo_fragment, "field 'memoStatusFrame'", MemoStatusFrame.class);
    target.txtMessage = Utils.findRequiredViewAsType(rootView, R.id.txt_message_memo_fragment, "field 'txtMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.loadmoreIndicator = null;
    target.btnLearn = null;
    target.btnIncrease = null;
    target.memoStatusFrame = null;
    target.txtMessage = null;

    learnView.setOnClickListener(null);
    learnView = null;
    increaseView.setOnClickListener(null);
    increaseView = null;

    this.target = null;
  }
}
