// Stand-in for the Firebase Crash Reporting library: messages and reports go to the Android log.
package com.google.firebase.crash;

import android.util.Log;

public class FirebaseCrash {
    private static final String TAG = "FirebaseCrash";

    private FirebaseCrash() {
    }

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void logcat(int level, String tag, String message) {
        Log.println(level, tag, String.valueOf(message));
    }

    public static void report(Throwable throwable) {
        Log.e(TAG, "Reported", throwable);
    }

    public static boolean isCrashCollectionEnabled() {
        return false;
    }
}
