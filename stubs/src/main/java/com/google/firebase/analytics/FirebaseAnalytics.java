// Stand-in for the Firebase Analytics library: events are written to the Android log (there is
// no service to send them to).
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    private boolean enabled = true;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        if (name == null || name.isEmpty()) return;
        StringBuilder line = new StringBuilder(name);
        if (params != null) {
            for (String key : params.keySet()) {
                line.append(' ').append(key).append('=').append(params.get(key));
            }
        }
        synchronized (this) {
            if (!enabled) return;
        }
        // Enabled events are only written to the Android log in this stub, whereas the Firebase
        // library batches them for upload to Analytics.
        Log.i(TAG, "Logging event: " + line);
    }

    public synchronized void setAnalyticsCollectionEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setUserProperty(String name, String value) {
        Log.i(TAG, "User property: " + name + "=" + value);
    }

    public void setUserId(String id) {
        Log.i(TAG, "User id: " + id);
    }
}
