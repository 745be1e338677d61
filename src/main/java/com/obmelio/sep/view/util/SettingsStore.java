package com.obmelio.sep.view.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

/**
 * Static helpers for short and long toasts, and the saved flag that the drawer header's
 * five-tap switch persists.
 */
public class SettingsStore {

    /**
     * Preference key of the saved flag.
     */
    public static final String KEY_SAVED_FLAG = "settings_store_flag";

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    public static void showToastResource(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showErrorToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showLongToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Persist the flag value.
     *
     * @param context Calling context.
     * @param value   The value to keep.
     */
    public static void save(Context context, String value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putString(KEY_SAVED_FLAG, value).apply();
    }
}
