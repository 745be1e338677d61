/*
 * Tests the program's start under Robolectric, each against the sample database or a copy edited
 * before launch. Covered are loading the config, the All tab's lesson list and its order, the
 * error screens and their Try again button, the first-run intro, the drawer rows and the toolbar
 * menu. To make the config read fail, some tests remove the "m" entry from the database JSON. One
 * test later writes that entry back through FirebaseDatabase before pressing retry. The helpers
 * read lesson names through the All tab's RecyclerView adapter and walk the window's view tree to
 * find texts and buttons.
 */
package com.obmelio.sep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.obmelio.sep.model.ContentModel;
import com.obmelio.sep.view.activity.AboutActivity;
import com.obmelio.sep.view.activity.MainActivity;
import com.obmelio.sep.view.activity.SettingsActivity;
import com.obmelio.sep.view.adapter.ItemListAdapter;
import com.obmelio.sep.view.fragment.AllStateFragment;
import com.obmelio.sep.view.fragment.ChatFragment;
import com.obmelio.sep.view.fragment.DownloadedFragment;
import com.obmelio.sep.view.fragment.FavoritedFragment;
import com.obmelio.sep.view.fragment.MemoFragment;
import com.obmelio.sep.view.frame.HeadsetSettingsFrame;
import com.obmelio.sep.view.frame.LoadingFrame;
import com.obmelio.sep.view.widget.UnseenFilter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The program's start: config from the database, the main screen, the intro, the error screen, drawer and menu. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The order the All tab must show for the sample database, newest first.
     */
    private static final List<String> LESSONS = Arrays.asList("At the airport", "Morning routine", "At the market",
            "Colours", "Past simple", "Present simple");

    @Test
    public void startsToTheAllTabWithTheSampleLessonsNewestFirst() {
        AppHost.useSampleDatabase();
        MainActivity activity = AppHost.startMain();
        // The accent colour comes from the config read out of the database.
        assertEquals("#FF5722", ConfigHolder.getConfig().getAccentColor());
        assertEquals("All", activity.getTitle().toString());
        assertTrue(activity.getFragmentContainer() instanceof AllStateFragment);
        List<String> texts = AppHost.texts(activity.getFragmentContainer());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("All lessons", "Catalogue", "Popular")));
        // The list fills in after the screen appears, so the test waits for it rather than
        // checking once.
        AppHost.await(() -> lessons(activity).equals(LESSONS));
    }

    @Test
    public void withoutTheConfigTheErrorScreenRetriesOnceTheConfigIsThere() throws Exception {
        JSONObject db = sample();
        // The "m" entry is the config. Removing it makes the config read fail, and the removed
        // object is kept so it can be restored later.
        JSONObject config = (JSONObject) db.remove("m");
        AppHost.useDatabase(db.toString());
        AppPreferences.setEnableShowIntro(false);
        MainActivity activity = AppHost.start().get();
        // The error screen is a new content view, set when the config read fails in the background.
        AppHost.await(() -> activity.findViewById(R.id.btn_try_again_loading_screen) != null
                && activity.findViewById(R.id.btn_try_again_loading_screen).getVisibility() == View.VISIBLE);
        Button retry = activity.findViewById(R.id.btn_try_again_loading_screen);
        // While the error screen shows, the main container does not exist.
        assertNull(activity.findViewById(R.id.main_frame_container));

        // Gson turns the saved JSON into a Map so it can be written back under "m" before the
        // retry.
        FirebaseDatabase.getInstance().getReference("m").setValue(new Gson().fromJson(config.toString(), Map.class));
        retry.performClick();
        AppHost.await(() -> activity.findViewById(R.id.main_frame_container) != null);
        AppHost.await(() -> lessons(activity).equals(LESSONS));
    }

    @Test
    public void offlineOnTheFirstRunTheConnectErrorRetriesOnceOnline() {
        AppHost.useSampleDatabase();
        AppPreferences.setEnableShowIntro(false);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network makes the device look offline at start; the online network is kept
        // so it can be restored.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity activity = AppHost.start().get();
        // Moves the main looper on by 500 ms so delayed startup work runs before the texts are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The window must show exactly the no-connection message and the Try again label, in that
        // order.
        awaitEquals(Arrays.asList(activity.getString(R.string.error_no_connection_initialize), "Try again"),
                () -> AppHost.texts(activity.getWindow().getDecorView()));

        shadowOf(connectivity).setActiveNetworkInfo(online);
        activity.findViewById(R.id.btn_try_again_loading_screen).performClick();
        AppHost.await(() -> activity.findViewById(R.id.main_frame_container) != null);
        AppHost.await(() -> lessons(activity).equals(LESSONS));
    }

    @Test
    public void aReturningUserWithoutTheConfigAlsoGetsTheErrorScreen() throws Exception {
        JSONObject db = sample();
        db.remove("m");
        AppHost.useDatabase(db.toString());
        // Marks the metadata as already set up, so this is a returning user. That user must get
        // the generic error rather than the no-connection one.
        AppPreferences.setMetaInitialized(true);
        AppPreferences.setEnableShowIntro(false);
        MainActivity activity = AppHost.start().get();
        awaitEquals(Arrays.asList(activity.getString(R.string.error_generic), "Try again"),
                () -> AppHost.texts(activity.getWindow().getDecorView()));
    }

    @Test
    public void firstRunShowsTheFiveIntroPagesThenTheMainScreenAndNotAgain() {
        AppHost.useSampleDatabase();
        MainActivity activity = AppHost.start().get();
        // The intro flag is not turned off here, so the first run shows the intro pages.
        AppHost.await(() -> AppHost.texts(activity.getWindow().getDecorView()).contains("Next"));
        List<String> titles = new ArrayList<>();
        for (int page = 0; page < 5; page++) {
            List<String> texts = AppHost.texts(activity.getWindow().getDecorView());
            // Each page's title is taken as the first text found in the window's view tree.
            titles.add(texts.get(0));
            // Pages 0 to 3 have a Next button; page 4, the fifth and last, has Done.
            button(activity, page < 4 ? "Next" : "Done").performClick();
            AppHost.idle();
        }
        assertEquals(Arrays.asList("Welcome", "Read along", "Save favourites", "Build your vocabulary", "Talk with others"), titles);
        AppHost.await(() -> activity.findViewById(R.id.main_frame_container) != null);
        // Finishing the intro clears the flag, so the second start below must reach the main
        // screen with no Next button.
        assertFalse(AppPreferences.getEnableShowIntro());

        MainActivity again = AppHost.start().get();
        AppHost.await(() -> again.findViewById(R.id.main_frame_container) != null);
        assertFalse(AppHost.texts(again.getWindow().getDecorView()).contains("Next"));
    }

    @Test
    public void eachDrawerRowReachesItsScreenDialogOrIntentAndTheHeaderSwitchesToTheAccountPane() {
        AppHost.useSampleDatabase();
        MainActivity activity = AppHost.startMain();
        AppHost.pick(activity, "Favorites");
        assertTrue(screen(activity) instanceof FavoritedFragment);
        AppHost.pick(activity, "Downloaded");
        assertTrue(screen(activity) instanceof DownloadedFragment);
        AppHost.pick(activity, "Vocabulary");
        assertTrue(screen(activity) instanceof MemoFragment);
        AppHost.pick(activity, "Chat");
        assertTrue(screen(activity) instanceof ChatFragment);
        AppHost.pick(activity, "All");
        assertTrue(screen(activity) instanceof AllStateFragment);

        AppHost.pick(activity, "Settings");
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        AppHost.pick(activity, "About");
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        AppHost.pick(activity, "Share");
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        AppHost.pick(activity, "Rate");
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("market://"));
        AppHost.pick(activity, "Fan page");
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

        AppHost.pick(activity, "Headset buttons");
        // The headset row opens a dialog whose custom view is the headset settings frame.
        assertTrue(((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView() instanceof HeadsetSettingsFrame);
        ShadowDialog.getLatestDialog().dismiss();
        AppHost.pick(activity, "Remove ads");
        // The Remove ads dialog gets its items later, so the test waits for them; the first item
        // must read "Donate $0.99".
        AppHost.await(() -> ((MaterialDialog) ShadowDialog.getLatestDialog()).getItems() != null);
        assertEquals("Donate $0.99", ((MaterialDialog) ShadowDialog.getLatestDialog()).getItems().get(0).toString());
        ShadowDialog.getLatestDialog().dismiss();
        AppHost.pick(activity, "Promotion code");
        // In this setup the promotion code row ends in a toast showing the generic error.
        AppHost.await(() -> activity.getString(R.string.error_generic).equals(ShadowToast.getTextOfLatestToast()));

        View pane = activity.getNavigationDrawer().getAccountManagerFrame();
        // The header switcher shows the account pane and hides the drawer's selection rows.
        activity.findViewById(R.id.img_drawer_account_header_switcher).performClick();
        assertEquals(View.VISIBLE, pane.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.view_drawer_selections).getVisibility());
    }

    @Test
    public void unseenOnlyFilterTogglesAndReloadsAndTheActionCounterShowsWhileAdsAreOn() {
        AppHost.useSampleDatabase();
        MainActivity activity = AppHost.startMain();
        AppHost.await(() -> lessons(activity).equals(LESSONS));
        Toolbar toolbar = activity.findViewById(R.id.toolbar_actionbar);
        // The menu item's action view is the filter: its first child is the check box and its
        // second child turns the filter back off.
        UnseenFilter filter = (UnseenFilter) toolbar.getMenu().findItem(R.id.menu_unseen_filter).getActionView();
        CheckBox box = (CheckBox) filter.getChildAt(0);
        ContentModel first = items(activity).get(0);
        // A real touch sent through the window reaches the filter's own touch handling, which
        // performClick alone would skip.
        tap(box);
        assertTrue(AppPreferences.isUnseenOnly());
        assertTrue(box.isChecked());
        // The names stay the same after the reload, but the first item must be a new object, which
        // shows the list was loaded again.
        AppHost.await(() -> lessons(activity).equals(LESSONS) && items(activity).get(0) != first);
        tap(filter.getChildAt(1));
        assertFalse(AppPreferences.isUnseenOnly());
        assertFalse(box.isChecked());

        AppHost.pick(activity, "Favorites");
        // The unseen filter is hidden on the Favorites screen and comes back on All.
        assertFalse(toolbar.getMenu().findItem(R.id.menu_unseen_filter).isVisible());
        AppHost.pick(activity, "All");
        assertTrue(toolbar.getMenu().findItem(R.id.menu_unseen_filter).isVisible());

        MenuItem counter = toolbar.getMenu().findItem(R.id.menu_action_counter);
        // The action counter shows while ads are on. Once ads are disabled and the list refreshed,
        // it must be hidden.
        assertTrue(counter.isVisible());
        AppPreferences.setDisableAds(true);
        activity.refreshLessonList();
        assertFalse(counter.isVisible());
    }

    /** Waits until the value equals expected, else fails showing the last value. */
    private static <T> void awaitEquals(T expected, java.util.function.Supplier<T> value) {
        try {
            // If the wait times out, one more comparison with assertEquals fails with a message
            // that shows both the expected and the actual values.
            AppHost.await(() -> expected.equals(value.get()));
        } catch (AssertionError e) {
            assertEquals(expected, value.get());
        }
    }

    /** A finger's tap on the view, delivered from the window as the system does. */
    private static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The tap point is the view's centre in window coordinates. With a 50 ms gap between down
        // and up at the same point, it counts as a tap rather than a drag.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long now = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppHost.idle();
    }

    private static JSONObject sample() throws Exception {
        // Reads the sample database file as UTF-8 JSON so a test can edit it before loading.
        return new JSONObject(new String(Files.readAllBytes(AppHost.sampleDatabase().toPath()), StandardCharsets.UTF_8));
    }

    private static View screen(MainActivity activity) {
        // The current screen is the first child of the main container.
        return ((ViewGroup) activity.findViewById(R.id.main_frame_container)).getChildAt(0);
    }

    /**
     * Collects the whole window tree in pre-order and returns the first Button whose text exactly
     * equals the label. If there is none, the test fails with the label.
     */
    private static Button button(MainActivity activity, String label) {
        List<View> found = new ArrayList<>();
        find(activity.getWindow().getDecorView(), found);
        for (View view : found) {
            if (view instanceof Button && label.equals(((Button) view).getText().toString())) {
                return (Button) view;
            }
        }
        throw new AssertionError("no button " + label);
    }

    private static void find(View view, List<View> found) {
        found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** The names of the lessons in the All tab's list, in list order. */
    private static List<String> lessons(MainActivity activity) {
        List<String> names = new ArrayList<>();
        for (ContentModel item : items(activity)) {
            names.add(item.getName());
        }
        return names;
    }

    /**
     * Until the list's adapter is an ItemListAdapter, the result is empty. Rows whose item is null
     * or has no key are left out, so a list still loading does not match LESSONS.
     */
    private static List<ContentModel> items(MainActivity activity) {
        List<ContentModel> items = new ArrayList<>();
        RecyclerView.Adapter adapter = activity.getFragmentContainer().getMainListFragment().getRecyclerView().getAdapter();
        for (int i = 0; adapter instanceof ItemListAdapter && i < adapter.getItemCount(); i++) {
            ContentModel item = ((ItemListAdapter) adapter).getItem(i);
            if (item != null && item.getKey() != null) {
                items.add(item);
            }
        }
        return items;
    }
}
