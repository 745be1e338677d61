/*
 * Binds the list frame's RecyclerView, empty-list text and swipe-refresh layout from a source view
 * tree by id, checking each type and failing at construction if an id is missing. unbind nulls the
 * three fields and the target. A second call throws, because a null target marks the binding as
 * cleared.
 */
package com.obmelio.sep.view.frame;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelio.sep.R;

public class LessonListFrame_ViewBinding<T extends LessonListFrame> implements Unbinder {
  protected T target;

  public LessonListFrame_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_lesson_list, "field 'recyclerView'", RecyclerView.class);
    target.txtNoItem = Utils.findRequiredViewAsType(source, R.id.txt_no_item_lesson_list, "field 'txtNoItem'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh_content_lesson_list, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.txtNoItem = null;
    target.swipeRefreshLayout = null;

    this.target = null;
  }
}
