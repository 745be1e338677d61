/*
 * Exercises the app's data layer through the AppComponent of the Robolectric application, with
 * AppHost's sample database installed before each test. Each test calls a service from that
 * component and blocks on AppHost.await until the expected values or error arrive, using the
 * static helpers first, items, error and value. The page and sorted helpers subscribe to a page
 * stream before they set the filter or sort order and request a page, so the items the request
 * emits are caught. The value helper reads a raw database node to check counters and author fields
 * that the services wrote.
 */
package com.obmelio.sep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.obmelio.b.usecase.FilterType;
import com.obmelio.b.usecase.ItemKind;
import com.obmelio.b.usecase.SortOrder;
import com.obmelio.data.LessonDatabase;
import com.obmelio.data2.EntityRepository;
import com.obmelio.data2.SessionStore;
import com.obmelio.data2.SettingsStore;
import com.obmelio.data2.SyncSource;
import com.obmelio.domain.Category;
import com.obmelio.domain.Entity;
import com.obmelio.domain.Episode;
import com.obmelio.domain.Lesson;
import com.obmelio.domain.Media;
import com.obmelio.domain.Programme;
import com.obmelio.domain.Progress;
import com.obmelio.exception.NoUserException;
import com.obmelio.exception.OperationFailedException;
import com.obmelio.model.SubjectProgress;
import com.obmelio.sep.di.component.AppComponent;
import com.obmelio.util.DataCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;

/** The data layer as the app's root component gives it, on the sample data in the Firebase stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DataTest {
    /**
     * Filter values for the category and subject pages, passed unchanged to setFilter as the value
     * argument.
     */
    private static final String GRAMMAR = "R3JhbW1hcg==";
    private static final String VOCABULARY = "Vm9jYWJ1bGFyeQ==";
    private static final String LISTENING = "TGlzdGVuaW5n";
    private static final String DAILY_LIFE = "RGFpbHkgTGlmZQ==";

    /**
     * Fetched in setUp after the sample database is installed; every service the tests call comes
     * from this component.
     */
    private AppComponent app;

    @Before
    public void setUp() {
        // Must come before the component is fetched, so the services it provides read the sample
        // data.
        AppHost.useSampleDatabase();
        app = ((AndroidApplication) RuntimeEnvironment.getApplication()).getAppComponent();
        // the app loads the objectstates.db flags into DataCache at start
        first(app.getCacheManager().isSyncing());
        // first blocks until each flag has emitted once, so no test starts before both flags can
        // be read.
        first(app.getCacheManager().isPaused());
    }

    @Test
    public void lessonPagesFilteredByProgramCategoryAndSubject() {
        // count only sets how many items page waits for, and the returned list holds whatever has
        // arrived, so each expected string also checks that no extra key came with the page.
        assertEquals("[lesson1, lesson2, lesson3]", keys(page(null, FilterType.all, ItemKind.program, "beginner", 3)));
        assertEquals("[lesson1, lesson2]", keys(page(null, FilterType.all, ItemKind.category, GRAMMAR, 2)));
        assertEquals("[lesson3]", keys(page(null, FilterType.all, ItemKind.category, VOCABULARY, 6)));
        assertEquals("[lesson4, lesson5]", keys(page(null, FilterType.all, ItemKind.subject, DAILY_LIFE, 5)));
        // A null kind and value apply no filter, and all six sample lessons come back.
        assertEquals("[lesson1, lesson2, lesson3, lesson4, lesson5, lesson6]", keys(page(null, FilterType.all, null, null, 6)));
    }

    @Test
    public void lessonPagesSortedByEachCounterThenTheNextPage() {
        assertEquals("[lesson5, lesson2, lesson4, lesson1, lesson6, lesson3]", keys(sorted(SortOrder.MostViewed, null, 0, 6)));
        assertEquals("[lesson6, lesson3, lesson5, lesson1, lesson2, lesson4]", keys(sorted(SortOrder.MostFavorited, null, 0, 6)));
        assertEquals("[lesson6, lesson2, lesson4, lesson1, lesson5, lesson3]", keys(sorted(SortOrder.MostDownloaded, null, 0, 6)));
        assertEquals("[lesson2, lesson1, lesson4, lesson6, lesson3, lesson5]", keys(sorted(SortOrder.MostCommented, null, 0, 6)));
        // The cursor is lesson2's key and its sample view count 45, which one recorded view raises
        // to 46 in a later test; the page after that cursor holds only lesson5.
        assertEquals("[lesson5]", keys(sorted(SortOrder.MostViewed, "lesson2", 45, 1)));
    }

    @Test
    public void programsByPriorityCategoriesAndSubjectsOfACategory() {
        List<String> programs = new ArrayList<>();
        // Programmes arrive in ascending priority.
        for (Programme p : first(app.getLoginService().observePrograms())) programs.add(p.getKey() + ":" + p.getPriority());
        assertEquals("[beginner:1, intermediate:2]", programs.toString());

        List<String> categories = new ArrayList<>();
        // Of the three categories, only Listening reports subjects, and the next block loads those
        // subjects.
        for (Category c : first(app.getSyncService().getCategories())) categories.add(c.getName() + ":" + c.isHasSubject());
        assertEquals("[Grammar:false, Listening:true, Vocabulary:false]", categories.toString());

        List<Progress> subjects = new ArrayList<>();
        // The subscription is made before setFilter and loadPage, so the subject page that
        // loadPage emits is collected.
        app.getSessionStore().observeSubjects().subscribe(subjects::add);
        app.getSessionStore().setFilter(LISTENING, FilterType.all, ItemKind.category, false);
        app.getSessionStore().loadPage(null, 0, null, null);
        // Waits for exactly two subjects, which the sample gives in this order.
        AppHost.await(() -> subjects.size() == 2);
        assertEquals("Daily Life", subjects.get(0).getName());
        assertEquals("Travel", subjects.get(1).getName());
    }

    @Test
    public void lessonMediaAuthorAndRemoteConfig() {
        // The media of lesson1 carry an audio URL and a transcript in tag markup; lesson6's video
        // field points to the same file.
        Media media = first(app.getDataSource().getItemById("lesson1"));
        assertEquals("file:///tmp/sep-sample/audio.wav", media.getAudioS1());
        assertTrue(media.getTranscript(), media.getTranscript().startsWith(":h:Present_simple :br I read every day."));
        assertTrue(media.getTranscript().endsWith("~~Je lis tous les jours."));
        assertEquals("file:///tmp/sep-sample/audio.wav", first(app.getDataSource().getItemById("lesson6")).getVideo());

        assertEquals("Ann Sample", first(app.getUserRepository().getEntityById("user1")).getName());

        // With false, fetchStatus returns the remote config, whose transcript tags define the
        // markup, such as ":b:" for bold.
        Lesson config = first(app.getRequestFactory().fetchStatus(false));
        assertEquals("FAKEBILLINGKEYPARTONE", config.getBdk());
        assertEquals("#FF5722", config.getPc());
        assertEquals(":b:", config.getTranscriptTags().getBold());
    }

    @Test
    public void viewFavouriteAndDownloadReachCountersStoreCacheAndPages() {
        SyncSource tracker = app.getCacheManager();
        // The episode is taken from a real page, so its time, program time and category time are
        // the values the tracker's calls pass on.
        Episode lesson2 = page(null, FilterType.all, ItemKind.category, GRAMMAR, 2).get(1);
        assertEquals("lesson2", lesson2.getKey());

        first(tracker.recordView("lesson2", lesson2.getTime(), lesson2.getProgramTime(), lesson2.getCategoryTime(), null, true));
        first(tracker.setFavorited(lesson2, true));
        first(tracker.setDownloaded(lesson2, true));
        // Each call raises its counter by one: the sample's 45 views, 12 favourites and 4
        // downloads become 46, 13 and 5.
        assertEquals(46L, value("lessons/lesson2/views"));
        assertEquals(13L, value("lessons/lesson2/favorites"));
        assertEquals(5L, value("lessons/lesson2/downloads"));

        // A new LessonDatabase instance reads the stored row back, so this checks what was written
        // to disk.
        SubjectProgress stored = new LessonDatabase(RuntimeEnvironment.getApplication()).getLessons().get("lesson2");
        assertTrue(stored.isOpened() && stored.isFavorited());
        // The in-memory DataCache state changes along with the stored row.
        assertTrue(DataCache.getSubjectState("lesson2").isFavorited() && DataCache.getSubjectState("lesson2").isDownloaded());

        // With a null value, the favorited and downloaded filters on program pages return only
        // lesson2, the one lesson marked.
        assertEquals("[lesson2]", keys(page(null, FilterType.favorited, ItemKind.program, null, 1)));
        assertEquals("[lesson2]", keys(page(null, FilterType.downloaded, ItemKind.program, null, 1)));

        // Unfavouriting reverses all three effects: the counter drops back to 12, the stored flag
        // clears and the favorited page is empty.
        first(tracker.setFavorited(lesson2, false));
        assertEquals(12L, value("lessons/lesson2/favorites"));
        assertFalse(new LessonDatabase(RuntimeEnvironment.getApplication()).getLessons().get("lesson2").isFavorited());
        assertEquals("[]", keys(page(null, FilterType.favorited, ItemKind.program, null, 1)));
    }

    @Test
    public void subjectPagesContinuePastTheFirstPage() {
        // the next page of a subject continues below the last item's subject_time, as program and category pages do
        StringBuilder lessons = new StringBuilder();
        // Builds twelve lessons one day apart; for i = 1, sec is 1514886400, time is 1514886400000
        // ms, and every *_time field is a prefix, "_" and sec. Every entry except the first is
        // prefixed with a comma.
        for (int i = 1; i <= 12; i++) {
            long sec = 1514800000L + i * 86400L;
            lessons.append(String.format("%s\"s%02d\":{\"name\":\"S%d\",\"time\":%d,\"program_time\":\"P_%d\","
                    + "\"category_time\":\"Qw==_%d\",\"subject_time\":\"Uw==_%d\"}", i > 1 ? "," : "", i, i, sec * 1000, sec, sec, sec));
        }
        AppHost.useDatabase("{\"lessons\":{" + lessons + "}}");
        // The first page's first item is s03; given as the cursor, it yields the two remaining
        // lessons s01 and s02.
        List<Episode> first = page(null, FilterType.all, ItemKind.subject, "Uw==", 10);
        assertEquals("s03", first.get(0).getKey());
        assertEquals("[s01, s02]", keys(page(first.get(0), FilterType.all, ItemKind.subject, "Uw==", 2)));
    }

    @Test
    public void aLessonWithoutCategoryIsStoredAndLaterWritesPersist() {
        // a null time is stored as NULL; it no longer fails and leaves objectstates.db's transaction open
        AppHost.useDatabase("{\"lessons\":{\"solo\":{\"name\":\"Solo\",\"time\":1514800000000,\"program_time\":\"P_1514800000\"},"
                + "\"other\":{\"name\":\"Other\",\"time\":1514900000000,\"program_time\":\"P_1514900000\",\"category_time\":\"Qw==_1514900000\"}}}");
        // The value "P" matches the "P_" prefix of both program times; solo has no category_time.
        List<Episode> lessons = page(null, FilterType.all, ItemKind.program, "P", 2);
        Episode solo = lessons.get(0);
        // Recording a view of solo passes a null category time, and the next write, to another
        // lesson, must still reach the store.
        first(app.getCacheManager().recordView(solo.getKey(), solo.getTime(), solo.getProgramTime(), solo.getCategoryTime(), null, true));
        first(app.getCacheManager().setFavorited(lessons.get(1), true));
        HashMap<String, SubjectProgress> stored = new LessonDatabase(RuntimeEnvironment.getApplication()).getLessons();
        assertTrue(stored.get("solo").isOpened());
        assertTrue(stored.get("other").isFavorited());
    }

    @Test
    public void accountSignUpSignInCredentialsProfileAndRealmCache() throws Exception {
        EntityRepository account = app.getAuthenticator();
        // No one is signed in yet, so getEntity fails with NoUserException.
        assertTrue(error(account.getEntity()) instanceof NoUserException);
        // Creates the account with email and password; the name and photo are then set, yet no one
        // is signed in after these steps.
        first(account.getEntityByLabelPair("ann@example.org", "secret1"));
        assertEquals("Ann", first(account.getLabel("Ann")));
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A 1200 by 600 PNG stands larger than the stored photo; it comes back 1000 pixels
            // wide.
            Bitmap.createBitmap(1200, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String photo = first(account.getTitle(image.getPath()));
        assertEquals(1000, BitmapFactory.decodeFile(Uri.parse(photo).getPath()).getWidth());
        assertTrue(first(account.isReady()));
        assertTrue(error(account.getEntity()) instanceof NoUserException);

        // A wrong password fails with OperationFailedException, and the right one then returns the
        // account with its name and photo.
        assertTrue(error(account.getEntityByPair("ann@example.org", "wrong1")) instanceof OperationFailedException);
        Entity ann = first(account.getEntityByPair("ann@example.org", "secret1"));
        assertEquals("Ann", ann.getName());
        assertEquals(photo, ann.getPhotoUrl());
        // The name is also written under authors/<id>/name in the database.
        assertEquals("Ann", value("authors/" + ann.getId() + "/name"));
        assertEquals(ann.getId(), first(account.getEntity()).getId());

        // Signing in twice with the same token gives the same id, a different token gives a
        // different id, and the latest sign-in becomes the current entity.
        Entity facebook = first(account.getEntityById("fb-token"));
        assertEquals(facebook.getId(), first(account.getEntityById("fb-token")).getId());
        assertTrue(facebook.getId() != null && !facebook.getId().equals(first(account.getEntityByName("google-token")).getId()));
        assertEquals(first(account.getEntityByNamePair("tw-token", "tw-secret")).getId(), first(account.getEntity()).getId());

        // getEntityByKeys takes an id, name, email and photo URL; getCount then returns the entity
        // with that photo.
        assertEquals("Ann G", first(account.getEntityByKeys("g1", "Ann G", "ann@example.org", "http://img/ann.png")).getName());
        assertEquals("http://img/ann.png", first(account.getCount()).getPhotoUrl());
        assertTrue(first(account.isLoaded()));
        // items only idles once and does not wait, so this checks that a second subscription to
        // getCount has emitted nothing by then.
        assertEquals(0, items(account.getCount()).size());
    }

    /**
     * A null after asks for the first page; otherwise the after episode's key and three time
     * fields form the cursor. Each call makes its own list and subscription and returns every item
     * that arrived once at least count have come.
     */
    private List<Episode> page(Episode after, FilterType type, ItemKind kind, String value, int count) {
        SessionStore source = app.getNetworkClient();
        List<Episode> items = new ArrayList<>();
        source.getPages().subscribe(items::add);
        source.setFilter(value, type, kind, false);
        if (after == null) source.loadPage(null, 0, null, null);
        else source.loadPage(after.getKey(), after.getTime(), after.getProgramTime(), after.getCategoryTime());
        AppHost.await(() -> items.size() >= count);
        return items;
    }

    /**
     * Works like page for sorted pages: a null afterKey with 0 asks for the first page; otherwise
     * afterKey and afterCount are the cursor.
     */
    private List<Episode> sorted(SortOrder order, String afterKey, int afterCount, int count) {
        SettingsStore source = app.getApiService();
        List<Episode> items = new ArrayList<>();
        source.getSession().subscribe(items::add);
        source.setSortOrder(order, false);
        source.requestPage(afterKey, afterCount);
        AppHost.await(() -> items.size() >= count);
        return items;
    }

    /**
     * Episodes without a key are skipped, so only keyed items appear in the string compared.
     */
    private static String keys(List<Episode> episodes) {
        List<String> keys = new ArrayList<>();
        for (Episode e : episodes) if (e.getKey() != null) keys.add(e.getKey());
        return keys.toString();
    }

    /**
     * Waits for either a value or an error; an error is rethrown as an AssertionError that carries
     * it as the cause, so the test fails with the real exception.
     */
    static <T> T first(Observable<T> source) {
        List<T> items = new ArrayList<>();
        List<Throwable> errors = new ArrayList<>();
        source.subscribe(items::add, errors::add);
        AppHost.await(() -> !items.isEmpty() || !errors.isEmpty());
        if (!errors.isEmpty()) throw new AssertionError(errors.get(0));
        return items.get(0);
    }

    /**
     * Errors are swallowed, and after one idle pass the list holds what was emitted by then,
     * possibly nothing.
     */
    static <T> List<T> items(Observable<T> source) {
        List<T> items = new ArrayList<>();
        source.subscribe(items::add, e -> { });
        AppHost.idle();
        return items;
    }

    /**
     * Values are ignored; waits until the first error arrives and returns it.
     */
    static Throwable error(Observable<?> source) {
        List<Throwable> errors = new ArrayList<>();
        source.subscribe(item -> { }, errors::add);
        AppHost.await(() -> !errors.isEmpty());
        return errors.get(0);
    }

    /**
     * A single read; the array lets the anonymous listener write results that the enclosing method
     * returns. result[1] is set only in onDataChange, so a cancelled read leaves await still
     * waiting. A missing node returns null.
     */
    static Object value(String path) {
        Object[] result = {null, false};
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                result[0] = snapshot.getValue();
                result[1] = true;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        AppHost.await(() -> (Boolean) result[1]);
        return result[0];
    }
}
