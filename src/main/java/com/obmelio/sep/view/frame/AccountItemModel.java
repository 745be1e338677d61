/*
 * Plain holder pairing an Address with a Drawable. AccountItemView.bindAccount reads both: the
 * Address goes into its information frame and the Drawable into its icon.
 */
package com.obmelio.sep.view.frame;

import android.graphics.drawable.Drawable;

import com.obmelio.sep.model.Address;

public class AccountItemModel {

    private Address             userModel;
    private Drawable            drawable;

    public Address getUserModel() {
        return userModel;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setUserModel(Address userModel) {
        this.userModel = userModel;
    }

    public Drawable getDrawable() {
        return drawable;
    }
}
