// Stand-in for the Firebase core library (FirebaseApp): no Firebase artifact is served here.
// One app per running Application; the database, auth and storage stand-ins start afresh
// whenever the Application object changes (as each Robolectric test makes a new one).
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    public static final String DEFAULT_APP_NAME = "[DEFAULT]";

    private static FirebaseApp instance;

    private Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        Context app = context == null ? null : context.getApplicationContext();
        if (app == null) {
            app = context;
        }
        if (instance == null || instance.applicationContext != app) {
            instance = new FirebaseApp(app);
        }
        return instance;
    }

    /**
     * The app of the running Application, made at first use as the real library does at start-up.
     */
    public static synchronized FirebaseApp getInstance() {
        Context current = currentApplication();
        if (instance != null && instance.applicationContext == null) {
            instance.applicationContext = current;
        } else if (instance == null || (current != null && instance.applicationContext != current)) {
            instance = new FirebaseApp(current);
        }
        return instance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public String getName() {
        return DEFAULT_APP_NAME;
    }

    private static Context currentApplication() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            return (Context) activityThread.getMethod("currentApplication").invoke(null);
        } catch (Throwable e) {
            return null;
        }
    }
}
