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

import io.realm.t;

/**
 * Application subclass that owns the app-wide DI component and the analytics instance;
 * ApplicationService casts getApplication() to this type, so it must stay the declared application
 * class.
 */
public class AndroidApplication extends Application {
    private AppComponent appComponent;

    private com.google.firebase.a.a_2 firebaseAnalytics;

    private final String lessonOpenEvent = "lesson_open";
    private final String lessonDownloadEvent = "lesson_download";
    private final String lessonFavoriteEvent = "lesson_favorite";
    private final String lessonOpenShareEvent = "lesson_open_share";
    private final String memoAddEvent = "memo_add";
    private final String memoLearnEvent = "memo_learn";
    private final String translateWordEvent = "translate_word";

    /**
     * Sends key and name as item_id and item_name under the given event name. Until onCreate has
     * set firebaseAnalytics, every log call here is silently dropped.
     */
    private void logItemEvent(String key, String name, String type) {
        if (firebaseAnalytics != null) {
            Bundle params = new Bundle();
            params.putString("item_id", key);
            params.putString("item_name", name);
            firebaseAnalytics.a(type, params);
        }
    }

    public void logShareEvent() {
        if (firebaseAnalytics != null) {
            Bundle params = new Bundle();
            firebaseAnalytics.a("share", params);
        }
    }

    public void logMemoLearnEvent(String word) {
        if (firebaseAnalytics != null) {
            Bundle params = new Bundle();
            params.putString("value", word);
            firebaseAnalytics.a(memoLearnEvent, params);
        }
    }

    public void logLessonOpenEvent(String key, String name) {
        logItemEvent(key, name, lessonOpenEvent);
    }

    public void logMemoAddEvent(String word) {
        if (firebaseAnalytics != null) {
            Bundle params = new Bundle();
            params.putString("value", word);
            firebaseAnalytics.a(memoAddEvent, params);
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
     * Runs for any old/new version pair, with no per-version steps.
     */
    t realmMigration = new t() {
        @Override
        public void a(io.realm.c_2 dynamicRealm, long oldVersion, long newVersion) {
            dynamicRealm.k();
        }
    };

    /**
     * Realm must be initialised before any code opens a Realm, so onCreate runs this first.
     */
    private void initRealm() {
        io.realm.o.a(this);
        io.realm.o.b(new io.realm.r.a_2()
                .a(0L)
                .a(realmMigration)
                .a());
       ((io.realm.a_2) io.realm.o.l()).a(true);
    }

    private void initAppComponent() {
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // In LeakCanary's analyzer process nothing is initialised, so getAppComponent returns null
        // and all log methods do nothing there.
        if (!LeakCanary.isInAnalyzerProcess(this)) {
            initRealm();
            // Preferences must be initialised before getRewindTime is read on the next line.
            AppPreferences.init(this);
            DisplayDefaults.delayMillis = AppPreferences.getRewindTime();
            initAppComponent();

            io.branch.referral.d_2.b(this);

            io.branch.referral.d_2.a(getApplicationContext()).a("Share Started");

            com.facebook.drawee.a.a.c_2.a(this);

            // Obtain the FirebaseAnalytics instance.
            firebaseAnalytics = com.google.firebase.a.a_2.a(this);

            initPlaceholder();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate and must come after super.attachBaseContext, which sets the base
        // context.
        android.support.c.a_2.a(this);
    }

    /**
     * Repeated calls deliver onStartCommand again to the running service rather than creating a
     * second one.
     */
    public void startApplicationService() {
        Intent service = new Intent(getBaseContext(), ApplicationService.class);
        startService(service);
    }
}
