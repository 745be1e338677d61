package com.obmelio.sep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import com.obmelio.sep.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The playback service's own jobs: the foreground notification and the headset button presses. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class ServiceTest {
    final PlayerTest player = new PlayerTest();
    MainActivity activity;

    /** Plays lesson5 from the list, as PlayerTest does. */
    ApplicationService playing() throws Exception {
        player.setUp();
        activity = player.start();
        player.play("Morning routine");
        return activity.getService();
    }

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
        press(1);
        assertEquals(7000 - 3500, service.getPosition(), 50);
        press(3);
        assertFalse(service.isPlaying());
        press(3);
        assertTrue(service.isPlaying());
    }

    @Test
    public void leavingWhilePlayingShowsTheNotificationWithExit() throws Exception {
        playing();
        activity.getService().startForegroundPlayback();
        Notification notification = shadowOf(activity.getService()).getLastForegroundNotification();
        assertEquals("Exit", notification.actions[0].title.toString());
        assertEquals("exit", shadowOf(notification.actions[0].actionIntent).getSavedIntent().getAction());
    }

    @Test
    public void pausesDuringAPhoneCallAndResumesAfter() throws Exception {
        ApplicationService service = playing();
        service.onStartCommand(shadowOf(activity.getApplication()).getNextStartedService(), 0, 1);
        TelephonyManager phone = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "1");
        AppHost.idle();
        assertFalse(service.isPlaying());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, "1");
        AppHost.idle();
        assertTrue(service.isPlaying());
    }
}
