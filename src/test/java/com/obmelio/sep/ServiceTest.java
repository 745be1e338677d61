/*
 * Tests the playback service's own behaviour under Robolectric by first playing a lesson through
 * the main screen and then acting on the service the way the system would. The actions are
 * headset-button broadcasts, phone call state changes, a connectivity broadcast and a task
 * removal. Each test checks the service's play state, its position, its foreground notification or
 * its bound service connections. playing() sets both the shared PlayerTest fixture and the
 * activity field, so press() and title() only work after it has run. The Wi-Fi test is the
 * exception and sets the activity itself. The clock moves only through PlayerTest.advance and
 * AppHost.idle or await, never by real waiting.
 */
package com.obmelio.sep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.obmelio.sep.view.activity.DummyActivity;
import com.obmelio.sep.view.activity.MainActivity;
import com.obmelio.sep.view.frame.LessonItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The playback service's own jobs: notification, headset presses, phone calls, Wi-Fi retry, keep-alive. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class ServiceTest {
    /**
     * JUnit builds a new test object for each test, so each test gets a fresh fixture.
     */
    final PlayerTest player = new PlayerTest();
    MainActivity activity;

    /** Plays lesson5 from the list, as PlayerTest does. */
    ApplicationService playing() throws Exception {
        // The order matters: setUp prepares the fixture, start opens the main screen, and play
        // needs that screen to pick the lesson row.
        player.setUp();
        activity = player.start();
        player.play("Morning routine");
        return activity.getService();
    }

    /**
     * Builds a new receiver for each press and hands it an ACTION_DOWN headset-hook key event in a
     * media-button intent. The presses go in back to back with no clock step between them, and the
     * single 1000 ms advance afterwards lets the service act on them as a group.
     */
    void press(int times) {
        for (int i = 0; i < times; i++) {
            new ApplicationService.HeadsetButtonReceiver().onReceive(activity, new Intent(Intent.ACTION_MEDIA_BUTTON)
                    .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK)));
        }
        PlayerTest.advance(1000);
    }

    @Test
    public void headsetPressesRewindAndToggle() throws Exception {
        ApplicationService service = playing();
        service.seekTo(6000);
        AppHost.idle();
        // Animation frames may move the clock on beyond what the test advances, so the expected
        // position counts the clock's own time.
        long position = service.getPosition();
        long start = SystemClock.uptimeMillis();
        press(1);
        // The rewind is 3500 ms, the default headset rewind time. For example, if the position was
        // 6000 and the clock moved 1000 during press(1), the expected position is 6000 + 1000 -
        // 3500 = 3500, with 50 ms of slack.
        assertEquals(position + SystemClock.uptimeMillis() - start - 3500, service.getPosition(), 50);
        // Three presses pause playback and three more resume it.
        press(3);
        assertFalse(service.isPlaying());
        press(3);
        assertTrue(service.isPlaying());
    }

    @Test
    public void leavingWhilePlayingShowsTheNotificationWithExit() throws Exception {
        playing();
        // Called directly; the shadow service records the last notification passed to
        // startForeground.
        activity.getService().startForegroundPlayback();
        Notification notification = shadowOf(activity.getService()).getLastForegroundNotification();
        assertEquals("Exit", notification.actions[0].title.toString());
        // The first action is labelled Exit, and its pending intent carries the action string
        // "exit".
        assertEquals("exit", shadowOf(notification.actions[0].actionIntent).getSavedIntent().getAction());
    }

    @Test
    public void pausesDuringAPhoneCallAndResumesAfter() throws Exception {
        ApplicationService service = playing();
        // Feeds the start intent recorded by the shadow application into onStartCommand, as the
        // system would. The call-state changes below come only after this.
        service.onStartCommand(shadowOf(activity.getApplication()).getNextStartedService(), 0, 1);
        TelephonyManager phone = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // Setting the state to ringing, then idling the looper, lets any call-state listener run
        // before the check.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "1");
        AppHost.idle();
        assertFalse(service.isPlaying());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, "1");
        AppHost.idle();
        assertTrue(service.isPlaying());
    }

    String title() {
        return ((TextView) activity.findViewById(R.id.dragbar_title)).getText().toString();
    }

    @Test
    public void headsetFourPressesPlayTheNextLessonDownTheListAndFiveTheFirst() throws Exception {
        ApplicationService service = playing();
        // Four presses move to "At the market", which comes after "Morning routine" in the list's
        // order. Five presses then go to "At the airport", the first lesson in the list.
        press(4);
        AppHost.await(() -> "At the market".equals(title()) && service.isPlayingNow());
        press(5);
        AppHost.await(() -> "At the airport".equals(title()) && service.isPlayingNow());
    }

    @Test
    public void retriesTheLessonWhenWifiReturns() throws Exception {
        // Nothing is registered at this URL yet, so the first play fails with the media error.
        // addAudio registers audio at the URL afterwards, and the retry then has something to
        // play.
        String url = "file:///tmp/sep-sample/offline.wav";
        player.setUp();
        player.startWithAudio(url);
        activity = player.activity;
        View row = PlayerTest.find(activity.getWindow().getDecorView(), v -> v instanceof LessonItemView && AppHost.texts(v).contains("Morning routine"));
        row.performClick();
        AppHost.await(() -> AppHost.texts(activity.getWindow().getDecorView()).contains(activity.getString(R.string.media_error)));
        PlayerTest.addAudio(url, 10000);
        ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Makes a connected Wi-Fi network the active one before the connectivity broadcast, so the
        // receiver sees Wi-Fi as back.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        PlayerTest.advance(100);
        AppHost.await(() -> activity.getService().isPlayingNow());
    }

    @Test
    public void removingTheTaskStartsDummyActivityWhichBindsTheServiceAndFinishes() throws Exception {
        ApplicationService service = playing();
        // Drains every activity start recorded so far, so the next one read is the start caused by
        // onTaskRemoved.
        while (shadowOf(activity.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
        service.onTaskRemoved(new Intent());
        Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(DummyActivity.class.getName(), started.getComponent().getClassName());
        // Counts the bindings before DummyActivity exists. Creating it must add exactly one
        // binding and finish at once, and destroying it must remove that binding again.
        int bound = shadowOf(activity.getApplication()).getBoundServiceConnections().size();
        ActivityController<DummyActivity> dummy = Robolectric.buildActivity(DummyActivity.class, started).create();
        assertTrue(dummy.get().isFinishing());
        assertEquals(bound + 1, shadowOf(activity.getApplication()).getBoundServiceConnections().size());
        dummy.destroy();
        assertEquals(bound, shadowOf(activity.getApplication()).getBoundServiceConnections().size());
    }
}
