/*
 * Robolectric tests that start the main activity on a database loaded through AppHost, then drive
 * it the way a user would: drawer rows, catalogue entries, list rows, long presses, the toolbar's
 * unseen filter and the rating prompt. Each step waits with AppHost.await until the lesson names
 * read from the list adapter reach the expected value. The helpers form a chain, tabs then list
 * then names, lesson or entries, while click, clickRow and find walk the view tree by text.
 * DataCache subject states and AppPreferences are the shared state: tests wait for a write to
 * reach DataCache before switching tabs, so the next tab is built from it.
 */
package com.obmelio.sep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obmelio.b.usecase.SortOrder;
import com.obmelio.sep.model.ContentModel;
import com.obmelio.sep.model.Schedule;
import com.obmelio.sep.view.activity.MainActivity;
import com.obmelio.sep.view.adapter.CategorizedAdapter;
import com.obmelio.sep.view.adapter.ItemListAdapter;
import com.obmelio.sep.view.fragment.DownloadedFragment;
import com.obmelio.sep.view.fragment.FavoritedFragment;
import com.obmelio.sep.view.fragment.LessonListFragment;
import com.obmelio.sep.view.fragment.TabbedFragment;
import com.obmelio.sep.view.widget.UnseenFilter;
import com.obmelio.util.DataCache;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Browsing lessons: the All / Favourites / Downloaded tabs, lesson list, catalogue, popular, subjects, rating prompt. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    /**
     * On the sample data, All lists six lessons newest first with three tabs, and Favorites has
     * two tabs. Marking lesson2 downloaded and saving lesson3 to the lesson store then leaves
     * exactly one lesson in each of the Favorites and Downloaded tabs.
     */
    @Test
    public void drawerRowsShowTabsWithOnlyTheMarkedLessons() {
        MainActivity activity = start();
        assertEquals(Arrays.asList("At the airport", "Morning routine", "At the market", "Colours", "Past simple",
                "Present simple"), names(list(activity)));
        assertEquals(3, tabs(activity).getAdapter().getCount());

        clickDrawer(activity, "Favorites");
        // Joining the fragment's class name with the no-item text lets one wait cover both the tab
        // switch and the empty message; while the text is hidden, noItem gives null and the joined
        // value reads "FavoritedFragmentnull".
        awaitEquals("FavoritedFragmentNo item", () -> tabs(activity).getClass().getSimpleName() + noItem(activity));
        assertEquals(2, tabs(activity).getAdapter().getCount());

        clickDrawer(activity, "All");
        // lesson() reads whatever the adapter holds now and throws if the key is missing, so the
        // All list must be full again first.
        AppHost.await(() -> names(list(activity)).size() == 6);
        activity.getService().setLessonDownloaded(lesson(activity, "lesson2"), true);
        // Waiting for each state in DataCache keeps the second write and the later tab switch from
        // running ahead of the first write.
        AppHost.await(() -> DataCache.getSubjectState("lesson2") != null);
        activity.getService().lessonStore.saveItem(lesson(activity, "lesson3"), true);
        AppHost.await(() -> DataCache.getSubjectState("lesson3") != null);

        clickDrawer(activity, "Favorites");
        // The size check waits past the moment when the tab is shown but its list is still
        // loading.
        AppHost.await(() -> tabs(activity) instanceof FavoritedFragment && names(list(activity)).size() > 0);
        assertEquals(Arrays.asList("Past simple"), names(list(activity)));
        clickDrawer(activity, "Downloaded");
        AppHost.await(() -> tabs(activity) instanceof DownloadedFragment && names(list(activity)).size() > 0);
        assertEquals(Arrays.asList("Colours"), names(list(activity)));
    }

    /**
     * lesson1 is both downloaded and favorited. Removing it from Favorites must leave the download
     * in place, and only the second removal clears that.
     */
    @Test
    public void longPressOffersToRemoveAFavouriteOrADownloadAfterConfirming() {
        MainActivity activity = start();
        activity.getService().setLessonDownloaded(lesson(activity, "lesson1"), true);
        AppHost.await(() -> DataCache.getSubjectState("lesson1") != null);
        activity.getService().lessonStore.saveItem(lesson(activity, "lesson1"), true);
        AppHost.await(() -> DataCache.getSubjectState("lesson1").isFavorited() && DataCache.getSubjectState("lesson1").isDownloaded());

        clickDrawer(activity, "Favorites");
        AppHost.await(() -> tabs(activity) instanceof FavoritedFragment && names(list(activity)).size() == 1);
        MaterialDialog dialog = longPressFirst(activity);
        // The same long press asks "Remove it?" in Favorites and "Delete it?" in Downloaded.
        assertEquals("Remove it?", dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        AppHost.await(() -> !DataCache.getSubjectState("lesson1").isFavorited());
        assertTrue(DataCache.getSubjectState("lesson1").isDownloaded());

        clickDrawer(activity, "Downloaded");
        AppHost.await(() -> tabs(activity) instanceof DownloadedFragment && names(list(activity)).size() == 1);
        dialog = longPressFirst(activity);
        assertEquals("Delete it?", dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        AppHost.await(() -> !DataCache.getSubjectState("lesson1").isDownloaded());
    }

    /**
     * With fourteen lessons the first load holds ten rows. Lessons 14 down to 7 are newer than the
     * sample, so they take indices 0 to 7 and "At the airport" is index 8. Scrolling appends the
     * last four rows, ending with "Present simple" at index 13, and leaves the first ten
     * unchanged.
     */
    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        MainActivity activity = startWithFourteenLessons();
        awaitEquals(10, () -> names(list(activity)).size());
        List<String> firstPage = names(list(activity));

        scrollUntil(list(activity), 14);
        assertEquals(firstPage, names(list(activity)).subList(0, 10));
        assertEquals(Arrays.asList("Lesson 14", "Lesson 7", "At the airport", "Present simple"),
                Arrays.asList(firstPage.get(0), firstPage.get(7), firstPage.get(8), names(list(activity)).get(13)));
    }

    // A full page that an opened lesson shortens goes on below the page, in both lists.
    @Test
    public void unseenOnlyFillsAPageShortenedByAnOpenedLesson() throws Exception {
        // Clearing the states first means lesson10 is the only opened lesson when the filter is
        // applied.
        DataCache.setSubjectStates(new java.util.HashMap<>());
        MainActivity activity = startWithFourteenLessons();
        awaitEquals(10, () -> names(list(activity)).size());
        // clickRow searches only the rows attached to the RecyclerView, so the rows near "Lesson
        // 10" (index 4) are scrolled into view first.
        list(activity).getRecyclerView().scrollToPosition(7);
        clickRow(list(activity).getRecyclerView(), "Lesson 10");
        AppHost.await(() -> DataCache.getSubjectState("lesson10") != null && DataCache.getSubjectState("lesson10").isOpened());
        UnseenFilter filter = (UnseenFilter) ((android.support.v7.widget.Toolbar) activity.findViewById(R.id.toolbar_actionbar))
                .getMenu().findItem(R.id.menu_unseen_filter).getActionView();
        filter.performClick();
        // Ten lessons fetched minus the opened one leaves nine. The list goes on to all thirteen
        // unopened lessons, the sample six included, in newest-first order.
        awaitEquals(Arrays.asList("Lesson 14", "Lesson 13", "Lesson 12", "Lesson 11", "Lesson 9", "Lesson 8", "Lesson 7",
                "At the airport", "Morning routine", "At the market", "Colours", "Past simple", "Present simple"), () -> names(list(activity)));
        // Tab 2 is the popular list. Refreshing it reloads under the active filter, so views order
        // lessons 14 to 7 first (14000 down to 7000 views), then the sample lessons.
        tabs(activity).setCurrentTab(2);
        LessonListFragment popular = tabs(activity).getPopularListFragment();
        popular.getLessonListFrame().onRefresh();
        awaitEquals(Arrays.asList("Lesson 14", "Lesson 13", "Lesson 12", "Lesson 11", "Lesson 9", "Lesson 8", "Lesson 7",
                "Colours", "At the airport", "Present simple", "At the market", "Past simple", "Morning routine"), () -> names(popular));
        // Shown again, the opened lesson and the one above it keep their places.
        filter.performClick();
        // With the filter off, "Lesson 10" returns between 11 and 9, and the page stops at ten
        // rows, with "Colours" and "At the airport" last.
        awaitEquals(Arrays.asList("Lesson 14", "Lesson 13", "Lesson 12", "Lesson 11", "Lesson 10", "Lesson 9", "Lesson 8",
                "Lesson 7", "Colours", "At the airport"), () -> names(popular));
    }

    /**
     * Lessons 14 to 7 have the most views and fill indices 0 to 7, so the sample's two most viewed
     * lessons complete the ten-row page. Scrolling loads the four sample lessons with fewer views
     * at indices 10 to 13.
     */
    @Test
    public void popularTabLoadsLessonsWithFewerViewsOnScroll() throws Exception {
        MainActivity activity = startWithFourteenLessons();
        tabs(activity).setCurrentTab(2);
        LessonListFragment popular = tabs(activity).getPopularListFragment();
        awaitEquals(10, () -> names(popular).size());
        assertEquals(Arrays.asList("Lesson 14", "Colours", "At the airport"),
                Arrays.asList(names(popular).get(0), names(popular).get(8), names(popular).get(9)));

        scrollUntil(popular, 14);
        assertEquals(Arrays.asList("Present simple", "At the market", "Past simple", "Morning routine"),
                names(popular).subList(10, 14));
    }

    /**
     * Programs are listed with their categories beneath them. Picking a category or program
     * filters the main list and stores the pick in AppPreferences. The final pick of Intermediate
     * must survive leaving the All tab and coming back.
     */
    @Test
    public void catalogueListsProgramsByPriorityAndItsPickFiltersTheListAndIsRemembered() {
        MainActivity activity = start();
        View catalogue = tabs(activity).getNativeDashFragment();
        List<String> texts = AppHost.texts(catalogue);
        assertEquals(Arrays.asList("All Programs", "Beginner", "Grammar", "Vocabulary", "Intermediate", "Listening"),
                texts.subList(0, 6));

        click(catalogue, "Grammar");
        AppHost.await(() -> names(list(activity)).equals(Arrays.asList("Past simple", "Present simple")));
        // The preference keeps the category's stored key, not its shown label "Grammar".
        assertEquals("R3JhbW1hcg==", AppPreferences.getSelectedCategory());

        click(catalogue, "Intermediate");
        AppHost.await(() -> names(list(activity)).equals(Arrays.asList("At the airport", "Morning routine", "At the market")));
        assertEquals("intermediate", AppPreferences.getSelectedProgram());
        click(catalogue, "All Programs");
        AppHost.await(() -> names(list(activity)).size() == 6);
        // Intermediate is picked again after "All Programs", so this pick is what the return to
        // All must restore.
        click(catalogue, "Intermediate");

        clickDrawer(activity, "Favorites");
        AppHost.await(() -> tabs(activity) instanceof FavoritedFragment);
        clickDrawer(activity, "All");
        AppHost.await(() -> names(list(activity)).equals(Arrays.asList("At the airport", "Morning routine", "At the market")));
    }

    @Test
    public void catalogueInfoButtonsOpenTheDescriptionPanel() {
        MainActivity activity = start();
        View panel = activity.findViewById(R.id.object_description_frame_activity_main);
        View catalogue = tabs(activity).getNativeDashFragment();
        List<View> infos = new ArrayList<>();
        // The catalogue may be rebuilt while loading, so each pass collects the visible info
        // buttons again from an empty list.
        AppHost.await(() -> {
            infos.clear();
            find(catalogue, v -> v.getId() == R.id.btn_description_collection_group && v.getVisibility() == View.VISIBLE, infos);
            return infos.size() == 2;
        });
        infos.get(0).performClick();
        // The first info button opens the panel for the Beginner program.
        AppHost.await(() -> panel.getVisibility() == View.VISIBLE && AppHost.texts(panel).contains("Beginner"));
    }

    /**
     * Opening "At the airport" (lesson6) marks it opened. The first filter click hides it and
     * leaves five lessons; the second click shows all six again.
     */
    @Test
    public void unseenOnlyHidesOpenedLessons() {
        MainActivity activity = start();
        clickRow(list(activity).getRecyclerView(), "At the airport");
        AppHost.await(() -> DataCache.getSubjectState("lesson6") != null && DataCache.getSubjectState("lesson6").isOpened());

        UnseenFilter filter = (UnseenFilter) ((android.support.v7.widget.Toolbar) activity.findViewById(R.id.toolbar_actionbar))
                .getMenu().findItem(R.id.menu_unseen_filter).getActionView();
        filter.performClick();
        awaitEquals(Arrays.asList("Morning routine", "At the market", "Colours", "Past simple", "Present simple"),
                () -> names(list(activity)));
        filter.performClick();
        AppHost.await(() -> names(list(activity)).size() == 6);
    }

    /**
     * The sample lessons ordered by views. After a simulated rotation the sort row is still in the
     * list, and picking MostFavorited reorders the six lessons.
     */
    @Test
    public void popularTabListsLessonsByMostViews() {
        MainActivity activity = start();
        tabs(activity).setCurrentTab(2);
        LessonListFragment popular = tabs(activity).getPopularListFragment();
        AppHost.await(() -> names(popular).size() == 6);
        assertEquals(Arrays.asList("Colours", "At the airport", "Present simple", "At the market", "Past simple",
                "Morning routine"), names(popular));
        // After a rotation the list keeps its sort row, and a pick there sorts the list again.
        activity.onConfigurationChanged(activity.getResources().getConfiguration());
        AppHost.await(() -> names(popular).size() == 6);
        PlayerTest.find(popular.getRecyclerView(), v -> v.getTag() == SortOrder.MostFavorited).performClick();
        awaitEquals(Arrays.asList("At the market", "Past simple", "Present simple", "Morning routine", "Colours",
                "At the airport"), () -> names(popular));
    }

    /**
     * The Listening category lists subjects rather than lessons. Clicking "Daily Life" inserts its
     * two lessons below it, and a second click collapses them again.
     */
    @Test
    public void aCategoryWithSubjectsExpandsToItsSubjectsAndTheirLessons() {
        MainActivity activity = start();
        click(tabs(activity).getNativeDashFragment(), "Listening");
        awaitEquals(Arrays.asList("Travel", "Daily Life"), () -> entries(activity));

        RecyclerView recycler = list(activity).getRecyclerView();
        clickRow(recycler, "Daily Life");
        awaitEquals(Arrays.asList("Travel", "Daily Life", "At the market", "Morning routine"), () -> entries(activity));
        clickRow(recycler, "Daily Life");
        awaitEquals(Arrays.asList("Travel", "Daily Life"), () -> entries(activity));
    }

    /**
     * Each startMain is another app start. The prompt stays hidden for the first four starts and
     * shows on the fifth; "No thanks" hides it, and it stays hidden on the next start.
     */
    @Test
    public void ratingPromptShowsOnceTheAppStartedOftenEnough() {
        AppHost.useSampleDatabase();
        for (int i = 0; i < 4; i++) {
            View irr = AppHost.startMain().findViewById(R.id.irr_layout);
            assertEquals(View.GONE, irr.getVisibility());
        }
        View irr = AppHost.startMain().findViewById(R.id.irr_layout);
        assertEquals(View.VISIBLE, irr.getVisibility());
        click(irr, "No thanks");
        assertEquals(View.GONE, irr.getVisibility());
        assertEquals(View.GONE, AppHost.startMain().findViewById(R.id.irr_layout).getVisibility());
    }

    /** Waits until the value equals expected, else fails showing the last value. */
    private static <T> void awaitEquals(T expected, java.util.function.Supplier<T> value) {
        try {
            // On timeout, asserting once more turns the failure into a message that shows the
            // expected value and the last value.
            AppHost.await(() -> expected.equals(value.get()));
        } catch (AssertionError e) {
            assertEquals(expected, value.get());
        }
    }

    /** The sample plus lessons 7-14 (lesson1's data), newer than the others and viewed 1000 times per number. */
    private static MainActivity startWithFourteenLessons() throws Exception {
        JSONObject db = new JSONObject(new String(Files.readAllBytes(AppHost.sampleDatabase().toPath()), StandardCharsets.UTF_8));
        JSONObject lessons = db.getJSONObject("lessons");
        for (int n = 7; n <= 14; n++) {
            // The lesson is copied through a string so that each new lesson is its own object and
            // lesson1 is left untouched.
            JSONObject lesson = new JSONObject(lessons.getJSONObject("lesson1").toString());
            // Each lesson is one day later than the one before. For n = 7, sec = 1514800000 + 6 *
            // 86400 = 1515318400, so time is 1515318400000 ms, program_time is
            // "beginner_1515318400" and views is 7000. The category value is the one that test 202
            // finds stored after picking Grammar.
            long sec = 1514800000L + (n - 1) * 86400L;
            lesson.put("name", "Lesson " + n).put("time", sec * 1000).put("program_time", "beginner_" + sec)
                    .put("category_time", "R3JhbW1hcg==_" + sec).put("views", n * 1000);
            lessons.put("lesson" + n, lesson);
            // Each new lesson shares lesson1's lessondatas entry.
            db.getJSONObject("lessondatas").put("lesson" + n, db.getJSONObject("lessondatas").get("lesson1"));
        }
        AppHost.useDatabase(db.toString());
        return AppHost.startMain();
    }

    private static void scrollUntil(LessonListFragment fragment, int count) {
        // The loop scrolls 200 px at a time, at most 30 times, and stops early once enough rows
        // are loaded. The final wait reports the last size if the count is never reached.
        for (int i = 0; i < 30 && names(fragment).size() < count; i++) {
            fragment.getRecyclerView().scrollBy(0, 200);
            AppHost.idle();
        }
        awaitEquals(count, () -> names(fragment).size());
    }

    private static MainActivity start() {
        AppHost.useSampleDatabase();
        MainActivity activity = AppHost.startMain();
        // Every caller starts from the full list of six sample lessons.
        AppHost.await(() -> names(list(activity)).size() == 6);
        return activity;
    }

    private static TabbedFragment tabs(MainActivity activity) {
        return activity.getFragmentContainer();
    }

    private static LessonListFragment list(MainActivity activity) {
        return tabs(activity).getMainListFragment();
    }

    private static List<String> names(LessonListFragment fragment) {
        List<String> names = new ArrayList<>();
        // Only an ItemListAdapter is read; any other adapter, such as the categorized one, gives
        // an empty list, so a wait on a lesson count keeps waiting.
        RecyclerView.Adapter adapter = fragment.getRecyclerView().getAdapter();
        if (adapter instanceof ItemListAdapter) {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                ContentModel item = ((ItemListAdapter) adapter).getItem(i);
                // Rows with no item or no key are skipped, so the result holds only listed
                // lessons.
                if (item != null && item.getKey() != null) {
                    names.add(item.getName());
                }
            }
        }
        return names;
    }

    private static List<String> entries(MainActivity activity) {
        List<String> names = new ArrayList<>();
        RecyclerView.Adapter adapter = list(activity).getRecyclerView().getAdapter();
        // Subject rows (Schedule) give their subject and lesson rows give their name, in adapter
        // order; other entries are skipped.
        if (adapter instanceof CategorizedAdapter) {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                Object entry = ((CategorizedAdapter) adapter).getEntry(i);
                if (entry instanceof ContentModel) {
                    names.add(((ContentModel) entry).getName());
                } else if (entry instanceof Schedule) {
                    names.add(((Schedule) entry).getSubject());
                }
            }
        }
        return names;
    }

    private static ContentModel lesson(MainActivity activity, String key) {
        ItemListAdapter adapter = (ItemListAdapter) list(activity).getRecyclerView().getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ContentModel item = adapter.getItem(i);
            if (item != null && key.equals(item.getKey())) {
                return item;
            }
        }
        // Reached only when no row in the current adapter has the key.
        throw new AssertionError(key + " not listed");
    }

    private static String noItem(MainActivity activity) {
        TextView text = list(activity).findViewById(R.id.txt_no_item_lesson_list);
        return text.getVisibility() == View.VISIBLE ? text.getText().toString() : null;
    }

    private static MaterialDialog longPressFirst(MainActivity activity) {
        RecyclerView recycler = list(activity).getRecyclerView();
        AppHost.await(() -> firstRow(recycler) != null);
        firstRow(recycler).performLongClick();
        AppHost.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return (MaterialDialog) dialog;
    }

    private static View firstRow(RecyclerView recycler) {
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View row = recycler.getChildAt(i);
            // Only attached rows of view type 1 that are visible count; null until one is laid
            // out, which longPressFirst waits for.
            if (recycler.getChildViewHolder(row).getItemViewType() == 1 && row.getVisibility() == View.VISIBLE) {
                return row;
            }
        }
        return null;
    }

    private static void clickRow(RecyclerView recycler, String text) {
        // Idling first lets pending layout finish, so the children searched below are current.
        AppHost.idle();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            if (AppHost.texts(recycler.getChildAt(i)).contains(text)) {
                recycler.getChildAt(i).performClick();
                AppHost.idle();
                return;
            }
        }
        throw new AssertionError(text + " not shown");
    }

    private static void clickDrawer(MainActivity activity, String row) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opening and closing without animation lets the drawer rows be laid out and clicked at
        // once.
        drawer.openDrawer(GravityCompat.START, false);
        AppHost.idle();
        click(activity.findViewById(R.id.fragment_drawer), row);
        drawer.closeDrawer(GravityCompat.START, false);
        AppHost.idle();
    }

    /** Clicks the nearest clickable view around the shown text. */
    private static void click(View root, String text) {
        List<View> found = new ArrayList<>();
        find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()), found);
        assertFalse(text + " not shown", found.isEmpty());
        View view = found.get(0);
        // The matching text is often inside a row, so the loop climbs to the first ancestor that
        // has a click listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppHost.idle();
    }

    /**
     * Searches depth-first with the root included, so matches come in layout order and click()
     * takes the topmost one.
     */
    private static void find(View view, java.util.function.Predicate<View> test, List<View> found) {
        if (test.test(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), test, found);
            }
        }
    }
}
