package com.obmelio.sep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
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
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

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
    static final String AUDIO = "file:///tmp/sep-sample/audio.wav";
    MainActivity activity;
    DragView panel;

    @Before
    public void setUp() throws Exception {
        File audio = new File("/tmp/sep-sample/audio.wav");
        audio.getParentFile().mkdirs();
        Files.write(audio.toPath(), new byte[]{'R', 'I', 'F', 'F'});
        addAudio(AUDIO, 10000);
    }

    static void addAudio(String uri, int durationMs) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(uri)),
                new ShadowMediaPlayer.MediaInfo(durationMs, 50));
    }

    MainActivity start() {
        AppHost.useSampleDatabase();
        activity = AppHost.startMain();
        panel = activity.findViewById(R.id.dragview);
        return activity;
    }

    /** Taps the list row of the lesson named name and waits for the service to play it. */
    void play(String name) {
        Predicate<View> row = v -> v instanceof LessonItemView && AppHost.texts(v).contains(name);
        try { AppHost.await(() -> all(activity.getWindow().getDecorView(), row).size() > 0); } catch (AssertionError e) { System.out.println("DECOR " + AppHost.texts(activity.getWindow().getDecorView())); throw e; }
        find(activity.getWindow().getDecorView(), row).performClick();
        AppHost.await(() -> activity.getService().isPlayingNow());
    }

    /** Shows the panel in state, running its slide animation frame by frame as drawing would. */
    void slidePanel(SlidingUpPanelLayout.PanelState state) {
        SlidingUpPanelLayout layout = activity.getSlidingPanel();
        layout.setPanelState(state);
        for (int i = 0; i < 200 && layout.getPanelState() != state; i++) {
            advance(16);
            layout.computeScroll();
        }
        assertEquals(state, layout.getPanelState());
    }

    static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static List<View> all(View root, Predicate<View> match) {
        List<View> all = new ArrayList<>();
        collect(root, match, all);
        return all;
    }

    static View find(View root, Predicate<View> match) {
        List<View> all = all(root, match);
        if (all.isEmpty()) {
            throw new AssertionError("no such view");
        }
        return all.get(0);
    }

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
        return all(panel.findViewById(R.id.recycler_view_transcripts_dragview),
                v -> v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString()));
    }

    static boolean highlighted(View word) {
        return word.getBackground() instanceof ColorDrawable && ((ColorDrawable) word.getBackground()).getColor() != Color.TRANSPARENT;
    }

    /** Plays name from the list and opens the panel with its transcript laid out. */
    void playWithTranscript(String name, String word) {
        start();
        play(name);
        slidePanel(SlidingUpPanelLayout.PanelState.EXPANDED);
        AppHost.await(() -> words(word).size() == 2);
    }

    @Test
    public void playsALessonFromTheListWithItsTranscript() {
        playWithTranscript("Morning routine", "drink");
        assertEquals("Morning routine", ((TextView) panel.findViewById(R.id.dragbar_title)).getText().toString());
        assertEquals(Arrays.asList("Ad", "Morning_routine", "I", "drink", "tea", "at", "seven.", "I", "drink", "tea", "at", "seven.",
                "Je", "bois", "du", "the", "a", "sept", "heures."), AppHost.texts(panel.findViewById(R.id.recycler_view_transcripts_dragview)));
        assertFalse(highlighted(words("drink").get(1)));
        advance(1000);
        assertTrue(activity.getService().getPosition() >= 1000);
        assertFalse(highlighted(words("drink").get(0)));
        assertTrue(highlighted(words("drink").get(1)));
        words("at").get(1).performClick();
        AppHost.idle();
        assertEquals(800, activity.getService().getPosition());
    }

    void click(int id) {
        panel.findViewById(id).performClick();
        AppHost.idle();
    }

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
        click(R.id.playing_play_button);
        assertFalse(service.isPlaying());
        click(R.id.playing_play_button);
        assertTrue(service.isPlaying());
        seekBarTo(6000);
        assertEquals(6000, service.getPosition());
        click(R.id.playing_previous);
        advance(1000);
        assertEquals(7000 - 3500, service.getPosition(), 50);
        assertTrue(AppPreferences.isRepeat());
        seekBarTo(9900);
        advance(200);
        assertTrue(service.isPlaying());
        assertTrue(service.getPosition() < 1000);
        click(R.id.playing_repeat_button);
        assertFalse(AppPreferences.isRepeat());
        seekBarTo(9900);
        advance(200);
        assertFalse(service.isPlaying());
        assertEquals(0, service.getPosition());
        click(R.id.playing_play_button);
        boolean autoScroll = AppPreferences.isAutoScroll();
        click(R.id.container_raiobutton_auto_scroll_dragview);
        assertEquals(!autoScroll, AppPreferences.isAutoScroll());
        click(R.id.playing_next_button);
        AppHost.await(() -> "At the airport".equals(((TextView) panel.findViewById(R.id.dragbar_title)).getText().toString())
                && service.isPlayingNow());
    }

    /** The app's packed text form: Base64 of the little-endian length and the gzip of the text. */
    static String gz(String text) throws Exception {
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
        JSONObject db = new JSONObject(new String(Files.readAllBytes(AppHost.sampleDatabase().toPath()), StandardCharsets.UTF_8));
        db.getJSONObject("lessondatas").getJSONObject("lesson5").put("audioS1", gz(url));
        AppHost.useDatabase(db.toString());
        activity = AppHost.startMain();
        panel = activity.findViewById(R.id.dragview);
    }

    @Test
    public void downloadsALessonAndPlaysTheFile() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("RIFF"));
        String url = server.url("/audio.wav").toString();
        addAudio(url, 10000);
        startWithAudio(url);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        play("Morning routine");
        click(R.id.playing_check_mark);
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        long id = shadowOf(manager).getRequest(0) != null ? 0 : 1;
        DownloadManager.Request request = shadowOf(manager).getRequest(id);
        File file = new File(shadowOf(request).getDestination().getPath());
        assertEquals(new File(FileUtils.getMediaDirectory(), "lesson5.wav"), file);
        try (InputStream in = new URL(url).openStream()) {
            Files.copy(in, file.toPath());
        }
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        AppHost.await(() -> DataCache.getSubjectState("lesson5") != null && DataCache.getSubjectState("lesson5").isDownloaded());
        AppHost.await(() -> activity.getService().isPlayingNow());
        click(R.id.playing_check_mark);
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        AppHost.await(() -> !DataCache.getSubjectState("lesson5").isDownloaded());
        assertFalse(file.exists());
    }

    @Test
    public void aLessonThatCannotPlayShowsTheErrorIsReportedAndPlaysAfterRetry() throws Exception {
        String url = "file:///tmp/sep-sample/missing.wav";
        startWithAudio(url);
        Predicate<View> row = v -> v instanceof LessonItemView && AppHost.texts(v).contains("Morning routine");
        AppHost.await(() -> all(activity.getWindow().getDecorView(), row).size() > 0);
        find(activity.getWindow().getDecorView(), row).performClick();
        AppHost.await(() -> AppHost.texts(activity.getWindow().getDecorView()).contains(activity.getString(R.string.media_error)));
        assertFalse(activity.getService().isPlayingNow());
        Object[] report = new Object[1];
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
        addAudio(url, 10000);
        click(R.id.playing_play_button);
        advance(100);
        AppHost.await(() -> activity.getService().isPlayingNow());
    }
}
