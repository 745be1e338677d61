/*
 * Connects NavigationDrawerFrame's bound fields to views in its inflated layout and routes the
 * switch button's clicks to onSwitchClick; unbind undoes both. The constructor runs from
 * ButterKnife.bind in the frame's initView. Each required lookup throws if its id is missing from
 * the layout or the view has the wrong type.
 */
package com.obmelio.sep.view.fragment.navigation;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelio.sep.R;
import com.obmelio.sep.view.frame.AccountManagerFrame;
import com.obmelio.sep.view.widget.CustomImageButton;
import com.facebook.drawee.view.SimpleDraweeView;

public class NavigationDrawerFrame_ViewBinding<T extends NavigationDrawerFrame> implements Unbinder {
  protected T target;

  private View switchView;

  public NavigationDrawerFrame_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_drawer_account_header_switcher, "field 'imgSwitch' and method 'onSwitchClick'");
    target.imgSwitch = Utils.castView(view, R.id.img_drawer_account_header_switcher, "field 'imgSwitch'", CustomImageButton.class);
    // Kept so unbind can remove the listener after target.imgSwitch has been nulled.
    switchView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a fast double
    // press calls onSwitchClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchClick();
      }
    });
    target.imgHeaderBackground = Utils.findRequiredViewAsType(source, R.id.img_drawer_header_background, "field 'imgHeaderBackground'", SimpleDraweeView.class);
    target.selectionContainer = Utils.findRequiredViewAsType(source, R.id.drawer_selections_container, "field 'selectionContainer'", LinearLayout.class);
    // Fetched as a plain View because the frame only changes its visibility.
    target.selectionOutContainer = Utils.findRequiredView(source, R.id.view_drawer_selections, "field 'selectionOutContainer'");
    target.accountManagerFrame = Utils.findRequiredViewAsType(source, R.id.drawer_account_manager_frame, "field 'accountManagerFrame'", AccountManagerFrame.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgSwitch = null;
    target.imgHeaderBackground = null;
    target.selectionContainer = null;
    target.selectionOutContainer = null;
    target.accountManagerFrame = null;

    switchView.setOnClickListener(null);
    switchView = null;

    this.target = null;
  }
}
