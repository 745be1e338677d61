/*
 * Drives lesson playback end to end on a 400 by 1400 dp screen: starting lessons from the list,
 * the sliding panel and its transcript, transport buttons, downloads through DownloadManager,
 * favourites and counters, the description frame and sharing through Branch. Each test begins via
 * start or startWithAudio, which clear DataCache, load the database and start MainActivity, then
 * find views by type and text with the recursive all and find helpers. Time is moved by advancing
 * the main looper clock, and advanceUntil adds short real sleeps so worker threads can finish.
 * Branch's network traffic goes to a local BranchRemoteInterface held in static fields, whose
 * latch decides when a session answer is released.
 */
package com.obmelio.sep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obmelio.sep.view.activity.MainActivity;
import com.obmelio.util.DataCache;
import com.obmelio.util.FileUtils;
import com.obmelio.util.FirebaseProvider;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.obmelio.sep.view.frame.DragView;
import com.obmelio.sep.view.frame.LessonItemView;
import com.obmelio.sep.view.frame.SubjectItemFrame;
import com.obmelio.sep.view.widget.CardItemView;
import com.obmelio.sep.view.widget.CustomImageButton;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import io.branch.referral.Branch;
import io.branch.referral.network.BranchRemoteInterface;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

/** Playing lessons: the panel, the transcript, transport, downloads, favourites, description, share, errors. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class PlayerTest {
    /**
     * The media source that the sample lessons point to; setUp registers it with Robolectric's
     * media player as 10000 ms long.
     */
    static final String AUDIO = "file:///tmp/sep-sample/audio.wav";
    MainActivity activity;
    DragView panel;

    @Before
    public void setUp() throws Exception {
        // The file has to exist at the path as well as being registered, so a four-byte header is
        // written before each test.
        File audio = new File("/tmp/sep-sample/audio.wav");
        audio.getParentFile().mkdirs();
        Files.write(audio.toPath(), new byte[]{'R', 'I', 'F', 'F'});
        addAudio(AUDIO, 10000);
    }

    /** A new process: the app's in-memory cache of lesson and category states starts empty. */
    static void newProcess() {
        DataCache.setSubjectStates(null);
        DataCache.setCategoryStates(null);
    }

    /**
     * Registers a source with Robolectric's media player at durationMs and a 50 ms preparation
     * delay; unregistered sources fail when played.
     */
    static void addAudio(String uri, int durationMs) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(uri)),
                new ShadowMediaPlayer.MediaInfo(durationMs, 50));
    }

    MainActivity start() {
        return start(null);
    }

    MainActivity start(Intent intent) {
        // The cache is cleared before the database and activity, so no lesson state from an
        // earlier test survives into this one.
        newProcess();
        AppHost.useSampleDatabase();
        activity = AppHost.startMain(intent);
        panel = activity.findViewById(R.id.dragview);
        return activity;
    }

    /** Taps the list row of the lesson named name and waits for the service to play it. */
    void play(String name) {
        // Rows load asynchronously, so the test waits for a LessonItemView carrying the name,
        // clicks the first match and waits until the service reports playing.
        Predicate<View> row = v -> v instanceof LessonItemView && AppHost.texts(v).contains(name);
        AppHost.await(() -> all(activity.getWindow().getDecorView(), row).size() > 0);
        find(activity.getWindow().getDecorView(), row).performClick();
        AppHost.await(() -> activity.getService().isPlayingNow());
    }

    /** Shows the panel in state, running its slide animation frame by frame as drawing would. */
    void slidePanel(SlidingUpPanelLayout.PanelState state) {
        // Up to 200 frames of 16 ms (3.2 s) are run, calling computeScroll each time, since no
        // drawing pass drives the slide in this environment.
        SlidingUpPanelLayout layout = activity.getSlidingPanel();
        layout.setPanelState(state);
        for (int i = 0; i < 200 && layout.getPanelState() != state; i++) {
            advance(16);
            layout.computeScroll();
        }
        assertEquals(state, layout.getPanelState());
    }

    static void advance(long ms) {
        // Moves the main looper's clock by ms, running every task due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static List<View> all(View root, Predicate<View> match) {
        List<View> all = new ArrayList<>();
        collect(root, match, all);
        return all;
    }

    /**
     * The first match in depth-first order, or an AssertionError when nothing matches.
     */
    static View find(View root, Predicate<View> match) {
        List<View> all = all(root, match);
        if (all.isEmpty()) {
            throw new AssertionError("no such view");
        }
        return all.get(0);
    }

    /**
     * Pre-order walk: a group is tested before its children, so results follow layout order from
     * the root down.
     */
    static void collect(View view, Predicate<View> match, List<View> out) {
        if (match.test(view)) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), match, out);
            }
        }
    }

    /** The shown transcript words with this text, in layout order. */
    List<View> words(String text) {
        // Searches only the panel's transcript list and only shown text views whose whole text
        // equals the word.
        return all(panel.findViewById(R.id.recycler_view_transcripts_dragview),
                v -> v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString()));
    }

    static boolean highlighted(View word) {
        // A word counts as highlighted when its background is a solid colour other than
        // transparent.
        return word.getBackground() instanceof ColorDrawable && ((ColorDrawable) word.getBackground()).getColor() != Color.TRANSPARENT;
    }

    /** Plays name from the list and opens the panel with its transcript laid out. */
    void playWithTranscript(String name, String word) {
        start();
        play(name);
        slidePanel(SlidingUpPanelLayout.PanelState.EXPANDED);
        // The transcript is laid out once two shown copies of the word exist.
        AppHost.await(() -> words(word).size() == 2);
    }

    @Test
    public void playsALessonFromTheListWithItsTranscript() {
        playWithTranscript("Morning routine", "drink");
        assertEquals("Morning routine", ((TextView) panel.findViewById(R.id.dragbar_title)).getText().toString());
        // The transcript shows the sentence twice and then the French line; the second drink is
        // the copy that gets highlighted.
        assertEquals(Arrays.asList("Ad", "Morning_routine", "I", "drink", "tea", "at", "seven.", "I", "drink", "tea", "at", "seven.",
                "Je", "bois", "du", "the", "a", "sept", "heures."), AppHost.texts(panel.findViewById(R.id.recycler_view_transcripts_dragview)));
        // The transcript's loader ends on a worker thread; the first tick after it highlights the sentence playing.
        advanceUntil(() -> highlighted(words("drink").get(1)));
        assertFalse(highlighted(words("drink").get(0)));
        // Tapping the second at seeks playback to that word's start, 800 ms.
        words("at").get(1).performClick();
        AppHost.idle();
        assertEquals(800, activity.getService().getPosition());
        // A long press looks the word up; its release doesn't also seek to it.
        View drink = words("drink").get(1);
        // Down and up share one down time, with 1000 ms of looper time between them, so the
        // gesture counts as a long press; playback keeps moving past 800 instead of seeking back.
        long down = SystemClock.uptimeMillis();
        drink.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        advance(1000);
        drink.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        AppHost.idle();
        assertTrue(activity.getService().getPosition() > 800);
    }

    void click(int id) {
        panel.findViewById(id).performClick();
        AppHost.idle();
    }

    /**
     * Sets the bar and calls the panel's stop-tracking handler directly, since setProgress alone
     * is not a user drag.
     */
    void seekBarTo(int ms) {
        SeekBar bar = panel.findViewById(R.id.playing_seekbar);
        bar.setProgress(ms);
        panel.onStopTrackingTouch(bar);
        AppHost.idle();
    }

    @Test
    public void transportControlsThePlayback() {
        playWithTranscript("Morning routine", "drink");
        ApplicationService service = activity.getService();
        // The play button toggles: the first click pauses and the second resumes.
        click(R.id.playing_play_button);
        assertFalse(service.isPlaying());
        click(R.id.playing_play_button);
        assertTrue(service.isPlaying());
        seekBarTo(6000);
        assertEquals(6000, service.getPosition());
        // From 6000, previous plus 1000 ms of playing lands at 3500 within 50 ms, so previous
        // steps back 3500 ms.
        click(R.id.playing_previous);
        advance(1000);
        assertEquals(7000 - 3500, service.getPosition(), 50);
        // With repeat on, running past the 10000 ms end from 9900 restarts near zero and keeps
        // playing.
        assertTrue(AppPreferences.isRepeat());
        seekBarTo(9900);
        advance(200);
        assertTrue(service.isPlaying());
        assertTrue(service.getPosition() < 1000);
        // With repeat off, the same run to the end stops playback and leaves the position at 0.
        click(R.id.playing_repeat_button);
        assertFalse(AppPreferences.isRepeat());
        seekBarTo(9900);
        advance(200);
        assertFalse(service.isPlaying());
        assertEquals(0, service.getPosition());
        click(R.id.playing_play_button);
        boolean autoScroll = AppPreferences.isAutoScroll();
        // The auto-scroll row flips the saved preference whatever its starting value.
        click(R.id.container_raiobutton_auto_scroll_dragview);
        assertEquals(!autoScroll, AppPreferences.isAutoScroll());
        // Next moves to the following lesson, whose title then shows in the bar while the service
        // plays.
        click(R.id.playing_next_button);
        AppHost.await(() -> "At the market".equals(((TextView) panel.findViewById(R.id.dragbar_title)).getText().toString())
                && service.isPlayingNow());
    }

    /** The app's packed text form: Base64 of the little-endian length and the gzip of the text. */
    static String gz(String text) throws Exception {
        // Example: a 3-byte text gives 03 00 00 00, then the gzip stream, all Base64 encoded on
        // one line.
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(bytes.length).array());
        try (GZIPOutputStream zip = new GZIPOutputStream(out)) {
            zip.write(bytes);
        }
        return android.util.Base64.encodeToString(out.toByteArray(), android.util.Base64.NO_WRAP);
    }

    /** Starts on the sample data with lesson5's audio at url. */
    void startWithAudio(String url) throws Exception {
        newProcess();
        // Only lesson5's audioS1 entry is replaced, packed with gz the way the app reads it,
        // before the activity starts on this edited database.
        JSONObject db = new JSONObject(new String(Files.readAllBytes(AppHost.sampleDatabase().toPath()), StandardCharsets.UTF_8));
        db.getJSONObject("lessondatas").getJSONObject("lesson5").put("audioS1", gz(url));
        AppHost.useDatabase(db.toString());
        activity = AppHost.startMain();
        panel = activity.findViewById(R.id.dragview);
    }

    @Test
    public void downloadsALessonAndPlaysTheFile() throws Exception {
        // The mock server serves the bytes once, and its URL is also registered as a 10000 ms
        // source so the player can play it.
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("RIFF"));
        String url = server.url("/audio.wav").toString();
        addAudio(url, 10000);
        startWithAudio(url);
        // Storage permissions are granted up front so the download path isn't stopped by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        play("Morning routine");
        // The downloads counter is read before the check mark so the +1 can be checked afterwards.
        long downloads = count("lesson5", "downloads");
        click(R.id.playing_check_mark);
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        // The shadow's single request id may be 0 or 1, so the test takes whichever one holds it.
        long id = shadowOf(manager).getRequest(0) != null ? 0 : 1;
        DownloadManager.Request request = shadowOf(manager).getRequest(id);
        File file = new File(shadowOf(request).getDestination().getPath());
        // The destination is lesson5 with the .wav extension inside the app's media directory.
        assertEquals(new File(FileUtils.getMediaDirectory(), "lesson5.wav"), file);
        // The shadow DownloadManager only records requests, so the test copies the served bytes to
        // the destination itself before marking it successful.
        try (InputStream in = new URL(url).openStream()) {
            Files.copy(in, file.toPath());
        }
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The completion broadcast carries the id; the app then marks lesson5 downloaded, raises
        // its downloads counter and plays on.
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        AppHost.await(() -> DataCache.getSubjectState("lesson5") != null && DataCache.getSubjectState("lesson5").isDownloaded());
        assertEquals(downloads + 1, count("lesson5", "downloads"));
        AppHost.await(() -> activity.getService().isPlayingNow());
        // A second check mark asks for confirmation; accepting it clears the downloaded state and
        // deletes the file.
        click(R.id.playing_check_mark);
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        AppHost.await(() -> !DataCache.getSubjectState("lesson5").isDownloaded());
        assertFalse(file.exists());
    }

    @Test
    public void aLessonThatCannotPlayShowsTheErrorIsReportedAndPlaysAfterRetry() throws Exception {
        // The URL points at a file that doesn't exist and isn't registered with the media player,
        // so playback fails.
        String url = "file:///tmp/sep-sample/missing.wav";
        startWithAudio(url);
        Predicate<View> row = v -> v instanceof LessonItemView && AppHost.texts(v).contains("Morning routine");
        AppHost.await(() -> all(activity.getWindow().getDecorView(), row).size() > 0);
        find(activity.getWindow().getDecorView(), row).performClick();
        // The failure shows the media error text and leaves the service not playing.
        AppHost.await(() -> AppHost.texts(activity.getWindow().getDecorView()).contains(activity.getString(R.string.media_error)));
        assertFalse(activity.getService().isPlayingNow());
        Object[] report = new Object[1];
        // The failure is also written under reports/lesson5; the test waits until that value
        // arrives.
        FirebaseProvider.getDatabase().getReference("reports").child("lesson5").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                report[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        AppHost.await(() -> report[0] != null);
        // Once the source is registered, pressing play retries and the lesson plays.
        addAudio(url, 10000);
        click(R.id.playing_play_button);
        advance(100);
        AppHost.await(() -> activity.getService().isPlayingNow());

        // A lesson whose data is missing stops at its lookup.
        FirebaseProvider.getDatabase().getReference("lessondatas").child("lesson4").removeValue();
        // With lesson4's data removed, tapping its row must not start playback within 1000 ms.
        find(activity.getWindow().getDecorView(), v -> v instanceof LessonItemView && AppHost.texts(v).contains("At the market"))
                .performClick();
        advance(1000);
        assertFalse(activity.getService().isPlayingNow());
    }

    /** The lesson's counter under lessons/<key> in the Firebase stand-in. */
    static long count(String key, String counter) {
        // Waits until the value is non-null, so it only returns for counters that already exist in
        // the database.
        Object[] value = {null};
        FirebaseProvider.getDatabase().getReference("lessons").child(key).child(counter).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        AppHost.await(() -> value[0] != null);
        return ((Number) value[0]).longValue();
    }

    @Test
    public void favouriteFromThePanelAndViewsAndFavouritesAreCounted() {
        start();
        // Both counters are read first; playing once raises views by 1.
        long views = count("lesson5", "views");
        long favourites = count("lesson5", "favorites");
        play("Morning routine");
        AppHost.await(() -> count("lesson5", "views") == views + 1);
        slidePanel(SlidingUpPanelLayout.PanelState.EXPANDED);
        // In the expanded panel this button toggles the favourite: the first click adds it and
        // raises favorites by 1, the second removes it and the count goes back.
        click(R.id.dragbar_play_button);
        AppHost.await(() -> DataCache.getSubjectState("lesson5").isFavorited());
        assertEquals(favourites + 1, count("lesson5", "favorites"));
        click(R.id.dragbar_play_button);
        AppHost.await(() -> !DataCache.getSubjectState("lesson5").isFavorited());
        assertEquals(favourites, count("lesson5", "favorites"));
    }

    /** The lesson rows shown in the All tab's list. */
    List<String> rows() {
        List<String> rows = new ArrayList<>();
        // Only shown rows inside the main list fragment's recycler are counted, and each row adds
        // all of its texts.
        for (View row : all(activity.getFragmentContainer().getMainListFragment().getRecyclerView(), v -> v instanceof LessonItemView && v.isShown())) {
            rows.addAll(AppHost.texts(row));
        }
        return rows;
    }

    @Test
    public void descriptionPanelShowsALessonSeriesSubjectAndProgram() {
        start();
        View frame = activity.findViewById(R.id.object_description_frame_activity_main);
        View decor = activity.getWindow().getDecorView();
        play("Morning routine");
        // The help button opens the description frame for the lesson playing, with its name,
        // description and a PLAY action.
        click(R.id.dragbar_help_button);
        AppHost.await(() -> frame.getVisibility() == View.VISIBLE && AppHost.texts(frame).containsAll(
                Arrays.asList("Morning routine", "Morning routine: a short sample lesson.", "PLAY")));
        View tile = find(decor, v -> v instanceof CardItemView && AppHost.texts(v).contains("Grammar"));
        // The image button on the Grammar tile switches the frame to that subject, now offering
        // SELECT.
        find(tile, v -> v instanceof CustomImageButton).performClick();
        AppHost.await(() -> AppHost.texts(frame).containsAll(Arrays.asList("Grammar", "Sentence building", "SELECT")));
        // The second shown group button switches the frame to the program entry.
        all(decor, v -> v.getId() == R.id.btn_description_collection_group && v.isShown()).get(1).performClick();
        AppHost.await(() -> AppHost.texts(frame).containsAll(Arrays.asList("Intermediate", "Next steps", "SELECT")));
        // Selecting the program hides the frame and limits the list to its lessons: At the market
        // stays, Present simple and Colours go.
        frame.findViewById(R.id.btn_play_object_description).performClick();
        AppHost.await(() -> rows().contains("At the market") && !rows().contains("Present simple") && !rows().contains("Colours"));
        assertEquals(View.GONE, frame.getVisibility());
        View listening = find(find(decor, v -> v instanceof CardItemView && AppHost.texts(v).contains("Listening")),
                v -> v instanceof TextView && "Listening".equals(((TextView) v).getText().toString()));
        // The label itself has no click listener, so the test climbs to the nearest parent that
        // has one.
        while (!listening.hasOnClickListeners()) {
            listening = (View) listening.getParent();
        }
        listening.performClick();
        Predicate<View> series = v -> v instanceof SubjectItemFrame && AppHost.texts(v).contains("Daily Life");
        AppHost.await(() -> all(decor, series).size() > 0);
        // A long press on the series row opens its description rather than selecting it.
        find(decor, series).performLongClick();
        AppHost.await(() -> frame.getVisibility() == View.VISIBLE && AppHost.texts(frame).containsAll(Arrays.asList("Daily Life", "SELECT")));
    }

    /** Branch's link server behind the library's own network hook: install / open answer with the params once released, url with urlCode. */
    static java.util.concurrent.CountDownLatch sessionAnswer;
    /**
     * HTTP status for the /url endpoint, set per test to choose between a generated link and the
     * fallback.
     */
    static int urlCode;

    static void branchServer(String referringParams) {
        // A fresh latch blocks every non-url POST until a test counts it down, so a test decides
        // when the session opens.
        sessionAnswer = new java.util.concurrent.CountDownLatch(1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET);
        Branch branch = Branch.getAutoInstance(RuntimeEnvironment.getApplication(), "key_test_sample");
        // Resetting the session and the reported flag lets each test's activity start a new
        // session on the one Branch instance this JVM keeps.
        branch.resetUserSession();
        // The library clears this when an activity of its first Application starts; this JVM keeps that Branch across tests.
        org.robolectric.util.ReflectionHelpers.setField(branch, "isInitReportedThroughCallBack", false);
        branch.setBranchRemoteInterface(new BranchRemoteInterface() {
            @Override
            public BranchResponse doRestfulGet(String url) {
                return new BranchResponse("{}", 200);
            }

            @Override
            public BranchResponse doRestfulPost(String url, JSONObject payload) {
                if (url.endsWith("/url")) {
                    return new BranchResponse("{\"url\":\"https://sample.app.link/abc\"}", urlCode);
                }
                try {
                    // Waits at most 20 s for release, then answers with fixed session ids, a link
                    // and the referring params as data.
                    sessionAnswer.await(20, java.util.concurrent.TimeUnit.SECONDS);
                    return new BranchResponse(new JSONObject().put("session_id", "1").put("identity_id", "2")
                            .put("device_fingerprint_id", "3").put("link", "https://sample.app.link/u").put("data", referringParams).toString(), 200);
                } catch (org.json.JSONException | InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        });
    }

    /** Runs the main looper's clock on until the condition holds, as Branch and the player's ticks wait on timers. */
    static void advanceUntil(java.util.function.BooleanSupplier condition) {
        // At most 100 rounds of 200 ms looper time plus 20 ms real sleep (20 s of clock) before
        // the final assertion fails.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            advance(200);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void shareCardGivesTheBranchLinkOrItsFallbackAndSendsTheText() {
        branchServer("{}");
        // The session answer is released before start, so the link is ready by the time the share
        // dialog asks for one.
        sessionAnswer.countDown();
        start();
        play("Morning routine");
        click(R.id.dragbar_help_button);
        View frame = activity.findViewById(R.id.object_description_frame_activity_main);
        AppHost.await(() -> AppHost.texts(frame).contains("SHARE"));
        // A 200 from /url puts the generated link after the lesson's path in the share text.
        urlCode = 200;
        frame.findViewById(R.id.btn_share_object_description).performClick();
        AppHost.idle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        TextView text = (TextView) dialog.findViewById(R.id.edt_object_share);
        advanceUntil(() -> text.getText().toString().equals("Listening, Daily Life, Morning routine https://sample.app.link/abc"));
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        // With 500 the dialog falls back to the session link with channel and feature parameters,
        // and the pure-link choice gives the plain lessons/lesson5 address.
        urlCode = 500;
        frame.findViewById(R.id.btn_share_object_description).performClick();
        AppHost.idle();
        MaterialDialog fallback = (MaterialDialog) ShadowDialog.getLatestDialog();
        advanceUntil(() -> text.getText().toString().startsWith("Listening, Daily Life, Morning routine https://sample.app.link/u?channel=facebook&feature=sharing"));
        fallback.findViewById(R.id.radio_pure_link_object_share).performClick();
        assertEquals("Listening, Daily Life, Morning routine http://localhost:8089/lessons/lesson5", text.getText().toString());
        // Confirming sends the shown text through a chooser wrapping an ACTION_SEND intent.
        fallback.getActionButton(DialogAction.POSITIVE).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(text.getText().toString(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aSharedLinkOpensItsCategory() {
        // The referring params name a category key with objectType 2 and hassubject 0, which
        // should open that category.
        branchServer("{\"key\":\"R3JhbW1hcg==\",\"objectType\":2,\"hassubject\":0}");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://sample.app.link/abc")).addCategory(Intent.CATEGORY_BROWSABLE);
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(link, 0);
        // Exactly one activity accepts the browsable link, and start is handed that component
        // explicitly.
        assertEquals(1, found.size());
        start(link.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name));
        // Before release the list shows its default rows; once the session answers, the selected
        // category is saved and the rows change.
        AppHost.await(() -> rows().contains("Colours"));
        sessionAnswer.countDown();
        advanceUntil(() -> "R3JhbW1hcg==".equals(AppPreferences.getSelectedCategory()));
        AppHost.await(() -> rows().contains("Past simple") && rows().contains("Present simple") && !rows().contains("Colours"));
    }
}
