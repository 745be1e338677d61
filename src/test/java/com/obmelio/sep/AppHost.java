package com.obmelio.sep;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.vending.billing.InAppBillingService;
import com.obmelio.sep.view.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the app as its host would: the Firebase stand-in's starting data, the playback service and the
 * store's billing stand-in bound, and MainActivity through its real start. Also waits for the app's background work.
 */
public final class AppHost {
    private AppHost() {
    }

    /** The sample database shipped in stubs/, found from the working directory. */
    public static File sampleDatabase() {
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File file = new File(dir, "stubs/sample-db.json");
            if (file.isFile()) {
                return file;
            }
        }
        throw new IllegalStateException("stubs/sample-db.json not found");
    }

    /** The Firebase stand-in starts from this JSON (read when the Application is created). */
    public static void useDatabase(String json) {
        try {
            File file = File.createTempFile("database", ".json");
            Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
            System.setProperty("firebase.database.json", file.getPath());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void useSampleDatabase() {
        System.setProperty("firebase.database.json", sampleDatabase().getPath());
    }

    private static Application storeApp;
    private static InAppBillingService store;

    /** The store's billing stand-in that this test's application binds (a new one for each test). */
    public static InAppBillingService store() {
        if (storeApp != RuntimeEnvironment.getApplication()) {
            storeApp = RuntimeEnvironment.getApplication();
            store = new InAppBillingService();
        }
        return store;
    }

    /** Binds the services the way the system would, then starts MainActivity and waits for the main screen. */
    public static ActivityController<MainActivity> start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        start(controller);
        return controller;
    }

    public static <T extends Activity> T start(Class<T> activityClass) {
        return start(Robolectric.buildActivity(activityClass)).get();
    }

    private static <T extends Activity> ActivityController<T> start(ActivityController<T> controller) {
        Application app = RuntimeEnvironment.getApplication();
        // A new process: ButterKnife's click debounce starts open (a previous test may have left it shut).
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // The system creates the manifest's content providers (the Facebook SDK's initialiser) as the process starts.
        try {
            for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ApplicationService service = Robolectric.buildService(ApplicationService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ApplicationService.class),
                service.onBind(new Intent(app, ApplicationService.class)));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", InAppBillingService.class.getName()), store());
        controller.setup();
        idle();
        return controller;
    }

    /** Starts as a returning user, past the first-run intro. */
    public static MainActivity startMain() {
        return startMain(null);
    }

    /** The same, with the intent that the system resolved to MainActivity (null: the launcher's). */
    public static MainActivity startMain(Intent intent) {
        AppPreferences.setEnableShowIntro(false);
        MainActivity activity = start(Robolectric.buildActivity(MainActivity.class, intent)).get();
        await(() -> activity.findViewById(R.id.main_frame_container) != null);
        return activity;
    }

    /** Opens the drawer, taps the row with this title and lets the drawer close, as a user would. */
    public static void pick(MainActivity activity, String title) {
        android.support.v4.widget.DrawerLayout layout = (android.support.v4.widget.DrawerLayout) activity.findViewById(R.id.drawer_layout);
        View drawer = activity.findViewById(R.id.fragment_drawer);
        layout.openDrawer(drawer, false);
        idle();
        View row = null;
        for (View view : all(drawer.findViewById(R.id.drawer_selections_container))) {
            if (view instanceof TextView && title.equals(((TextView) view).getText().toString())) {
                row = view;
            }
        }
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        layout.closeDrawer(drawer, false);
        idle();
    }

    private static List<View> all(View root) {
        List<View> views = new ArrayList<>();
        views.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views.addAll(all(((ViewGroup) root).getChildAt(i)));
            }
        }
        return views;
    }

    /** Signs up by e-mail through the account pane's "Sign in / Sign up" dialog and waits for the account. */
    public static void signUp(MainActivity activity, String email, String password) {
        View pane = activity.getNavigationDrawer().getAccountManagerFrame();
        ((ViewGroup) pane.findViewById(R.id.view_button_container_account_manager)).getChildAt(0).performClick();
        idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.txt_create_account_signin_signup).performClick();
        idle();
        ((android.widget.EditText) dialog.findViewById(R.id.edt_email_signin_siginup)).setText(email);
        ((android.widget.EditText) dialog.findViewById(R.id.edt_password_signin_signup)).setText(password);
        ((android.widget.EditText) dialog.findViewById(R.id.edt_confirm_password_signin_signup)).setText(password);
        dialog.findViewById(R.id.btn_ok_signin_signup).performClick();
        await(() -> activity.getPendingCallback() != null && email.equals(activity.getPendingCallback().getPostcode()));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (background use cases post their results to it). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the shown views under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
