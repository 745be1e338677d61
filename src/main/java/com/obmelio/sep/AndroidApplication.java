/*
 * Sets up process-wide services when the app starts and lets the rest of the program reach them:
 * Realm storage, preferences, the Dagger AppComponent, Branch, Fresco and Firebase Analytics.
 * onCreate does this only outside LeakCanary's analyzer process. The log methods send named
 * analytics events and do nothing until onCreate has stored the FirebaseAnalytics instance.
 * startApplicationService launches the ApplicationService that plays lessons.
 */
package com.obmelio.sep;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obmelio.sep.di.component.AppComponent;
import com.obmelio.sep.di.dagger.component.DaggerAppComponent;
import com.obmelio.sep.di.dagger.module.AppModule;
import com.obmelio.sep.view.util.DisplayDefaults;
import com.squareup.leakcanary.LeakCanary;

import io.realm.RealmMigration;

public class AndroidApplication extends Application {
    private AppComponent appComponent;

    private com.google.firebase.analytics.FirebaseAnalytics firebaseAnalytics;

    private final String lessonOpenEvent = "lesson_open";
    private final String lessonDownloadEvent = "lesson_download";
    private final String lessonFavoriteEvent = "lesson_favorite";
    private final String lessonOpenShareEvent = "lesson_open_share";
    private final String memoAddEvent = "memo_add";
    private final String memoLearnEvent = "memo_learn";
    private final String translateWordEvent = "translate_word";

    /**
     * Shared by the lesson events: the lesson key goes in "item_id", its name in "item_name", and
     * type is the event name, so logLessonOpenEvent sends a "lesson_open" event.
     */
    private void logItemEvent(String key, String name, String type) {
        if (firebaseAnalytics != null) {
            Bundle params = new Bundle();
            params.putString("item_id", key);
            params.putString("item_name", name);
            firebaseAnalytics.logEvent(type, params);
        }
    }

    public void logShareEvent() {
        if (firebaseAnalytics != null) {
            Bundle params = new Bundle();
            firebaseAnalytics.logEvent("share", params);
        }
    }

    public void logMemoLearnEvent(String word) {
        if (firebaseAnalytics != null) {
            Bundle params = new Bundle();
            params.putString("value", word);
            firebaseAnalytics.logEvent(memoLearnEvent, params);
        }
    }

    public void logLessonOpenEvent(String key, String name) {
        logItemEvent(key, name, lessonOpenEvent);
    }

    public void logMemoAddEvent(String word) {
        if (firebaseAnalytics != null) {
            Bundle params = new Bundle();
            params.putString("value", word);
            firebaseAnalytics.logEvent(memoAddEvent, params);
        }
    }

    public void logLessonDownloadEvent(String key, String name) {
        logItemEvent(key, name, lessonDownloadEvent);
    }

    public void logLessonFavoriteEvent(String key, String name) {
        logItemEvent(key, name, lessonFavoriteEvent);
    }

    public AppComponent getAppComponent() { return appComponent; }

    private void initPlaceholder() {
    }

    /**
     * Passed to the Realm configuration below; Realm calls it when a stored realm has an older
     * schema version than the configured one, here 0.
     */
    RealmMigration realmMigration = new RealmMigration() {
        @Override
        public void migrate(io.realm.DynamicRealm dynamicRealm, long oldVersion, long newVersion) {
            dynamicRealm.getSchema();
        }
    };

    private void initRealm() {
        io.realm.Realm.init(this);
        io.realm.Realm.setDefaultConfiguration(new io.realm.RealmConfiguration.Builder()
                .schemaVersion(0L)
                .migration(realmMigration)
                .build());
       // Auto-refresh needs a looper thread, which the main thread running onCreate has.
       io.realm.Realm.getDefaultInstance().setAutoRefresh(true);
    }

    private void initAppComponent() {
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Inside LeakCanary's own heap-analysis process none of the app's libraries are set up.
        if (!LeakCanary.isInAnalyzerProcess(this)) {
            initRealm();
            AppPreferences.init(this);
            // Must come after AppPreferences.init. ApplicationService.skipSeconds multiplies this
            // value by the number of headset presses.
            DisplayDefaults.delayMillis = AppPreferences.getRewindTime();
            initAppComponent();

            io.branch.referral.Branch.getAutoInstance(this);

            io.branch.referral.Branch.getInstance(getApplicationContext()).userCompletedAction("Share Started");

            com.facebook.drawee.backends.pipeline.Fresco.initialize(this);

            // Obtain the FirebaseAnalytics instance.
            firebaseAnalytics = com.google.firebase.analytics.FirebaseAnalytics.getInstance(this);

            initPlaceholder();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before onCreate, so classes in secondary dex files
        // can load on devices without native multidex support.
        android.support.multidex.MultiDex.install(this);
    }

    /**
     * Starts the service rather than binding it; screens can still bind through its LocalBinder.
     */
    public void startApplicationService() {
        Intent service = new Intent(getBaseContext(), ApplicationService.class);
        startService(service);
    }
}
