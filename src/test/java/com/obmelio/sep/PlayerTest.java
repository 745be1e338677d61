package com.obmelio.sep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** Playing lessons: the panel, the transcript, transport, downloads, favourites, description, share, errors. */
@RunWith(RobolectricTestRunner.class)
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
        View row = find(activity.getWindow().getDecorView(), v -> v instanceof LessonItemView && AppHost.texts(v).contains(name));
        row.performClick();
        AppHost.await(() -> activity.getService().isPlayingNow());
    }

    static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static View find(View root, Predicate<View> match) {
        List<View> all = new ArrayList<>();
        collect(root, match, all);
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

    @Test
    public void playsALessonFromTheListWithItsTranscript() {
        start();
        play("Present simple");
        assertEquals("Present simple", ((TextView) panel.findViewById(R.id.dragbar_title)).getText().toString());
        activity.getSlidingPanel().setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        RecyclerView transcript = panel.findViewById(R.id.recycler_view_transcripts_dragview);
        AppHost.await(() -> AppHost.texts(transcript).contains("read"));
        System.out.println(AppHost.texts(panel));
        advance(1000);
        System.out.println(AppHost.texts(panel));
    }
}
