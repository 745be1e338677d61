/*
 * Base for repositories that keeps an Android Context so subclasses can check network availability
 * through TextUtils2.
 */
package com.obmelio.data;

import android.content.Context;

import com.obmelio.util.TextUtils2;

public class BaseRepository {
    private Context context;

    public BaseRepository(Context context) {
        this.context = context;
    }

    protected boolean isNetworkAvailable() {
        return TextUtils2.isNetworkAvailable(context);
    }
}
