/*
 * Base contract for views: a context, a way to show a message and the hosting MainActivity.
 */
package com.obmelio.sep.contract;

import android.content.Context;

import com.obmelio.sep.view.activity.MainActivity;

public interface BaseView {
    Context getContext2();

    void showMessage(String message);

    MainActivity getMainActivity();
}
