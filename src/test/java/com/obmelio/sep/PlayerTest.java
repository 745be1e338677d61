package com.obmelio.sep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obmelio.sep.view.activity.MainActivity;
import com.obmelio.sep.view.frame.DragView;
import com.obmelio.sep.view.frame.LessonItemView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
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
        assertTrue(service.getPosition() >= 6000 - 3500 && service.getPosition() < 6000 - 3500 + 100);
        assertFalse(AppPreferences.isRepeat());
        seekBarTo(9900);
        advance(200);
        assertFalse(service.isPlaying());
        click(R.id.playing_repeat_button);
        assertTrue(AppPreferences.isRepeat());
        click(R.id.playing_play_button);
        seekBarTo(9900);
        advance(200);
        assertTrue(service.isPlaying());
        assertTrue(service.getPosition() < 1000);
        boolean autoScroll = AppPreferences.isAutoScroll();
        click(R.id.container_raiobutton_auto_scroll_dragview);
        assertEquals(!autoScroll, AppPreferences.isAutoScroll());
        click(R.id.playing_next_button);
        AppHost.await(() -> "At the market".equals(((TextView) panel.findViewById(R.id.dragbar_title)).getText().toString())
                && service.isPlayingNow());
    }
}
