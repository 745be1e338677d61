/*
 * Tests the screens and actions the drawer reaches: settings, About, share, rate, the fan page and
 * the headset dialog. Before each test, the sample database is loaded, the intro is turned off and
 * the main screen is started. Drawer picks that open another activity only record its intent, so
 * the tests build SettingsActivity or AboutActivity from that intent themselves. The settings
 * tests then change a preference through its dialog and step the main activity through its
 * lifecycle, so that it applies the changed setting keys and clears them. clickPreference,
 * clickText and find work on view trees, and assertShared checks the share chooser intent.
 */
package com.obmelio.sep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.preference.PreferenceFragment;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.color.ColorChooserDialog;
import com.obmelio.sep.view.activity.AboutActivity;
import com.obmelio.sep.view.activity.MainActivity;
import com.obmelio.sep.view.activity.SettingsActivity;
import com.obmelio.sep.view.frame.DragView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Settings, About, share, rate, fan page and the headset dialog, all from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The controller is kept so tests can pause, stop and resume the main activity as the system
     * would when another activity covers it.
     */
    private ActivityController<MainActivity> main;
    private MainActivity activity;

    @Before
    public void start() {
        AppHost.useSampleDatabase();
        AppPreferences.setEnableShowIntro(false);
        main = AppHost.start();
        activity = main.get();
        // Tests rely on the main container, which appears only once startup finishes, so setup
        // waits for it.
        AppHost.await(() -> activity.findViewById(R.id.main_frame_container) != null);
    }

    @Test
    public void lineSpacingChangedInSettingsIsAppliedToTheTranscriptOnReturn() {
        AppHost.pick(activity, "Settings");
        // The pick only records the start of the settings screen, so its intent is checked here
        // and launched by hand below.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        // Pausing main mirrors what happens when the settings screen covers it.
        main.pause();
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
        AppHost.idle();
        PreferenceFragment fragment = (PreferenceFragment) settings.get().getFragmentManager().findFragmentById(R.id.preferences_content);
        clickPreference(fragment, "linespacing");
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        clickText(dialog.getRecyclerView(), "Double");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("Double", AppPreferences.getLineSpacing());
        // The positive button saves "Double" at once and records the transcript key as changed for
        // the main screen to pick up later.
        assertTrue(SettingsActivity.getChangedKeys().contains(SettingsActivity.SettingKey.transcript));

        settings.pause().stop().destroy();
        // Returning through stop, restart, start and resume lets main apply the changed keys. The
        // DragView's private lineSpacing must then be twice the default line height (for example,
        // 40 px when that height is 20 px), and the key list must be empty again.
        main.stop().restart().start().resume();
        AppHost.idle();
        DragView dragView = (DragView) activity.findViewById(R.id.dragview);
        int line = activity.getResources().getDimensionPixelSize(R.dimen.default_playing_transcript_line_height);
        assertEquals(2 * line, (int) ReflectionHelpers.getField(dragView, "lineSpacing"));
        assertTrue(SettingsActivity.getChangedKeys().isEmpty());
    }

    @Test
    public void aboutShowsVersionLinksAndShares() {
        AppHost.pick(activity, "About");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.txt_version_about_activity)).getText().toString());

        TextView rate = (TextView) about.findViewById(R.id.txt_rate_us_about_activity);
        // The rate text holds link spans; clicking the first one must start a view intent whose
        // data equals the app_google_play string.
        URLSpan[] links = ((Spanned) rate.getText()).getSpans(0, rate.getText().length(), URLSpan.class);
        links[0].onClick(rate);
        assertEquals(activity.getString(R.string.app_google_play), shadowOf(about).getNextStartedActivity().getDataString());

        about.findViewById(R.id.btn_share_about_activity).performClick();
        assertShared(shadowOf(about).getNextStartedActivity());
    }

    @Test
    public void shareRateAndFanPageStartTheirIntents() {
        AppHost.pick(activity, "Share");
        assertShared(shadowOf(activity).getNextStartedActivity());

        AppHost.pick(activity, "Rate");
        assertEquals("market://details?id=com.obmelio.sep", shadowOf(activity).getNextStartedActivity().getDataString());

        AppHost.pick(activity, "Fan page");
        assertEquals(activity.getString(R.string.facebook_fanpage), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void headsetRewindTimeIsSavedAndShown() {
        AppHost.pick(activity, "Headset buttons");
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        EditText time = (EditText) dialog.findViewById(R.id.edt_time_rewind_headset_dialog);
        // 3500 is the default rewind time before any edit.
        assertEquals("3500", time.getText().toString());
        // There is no confirm button here: editing the text alone saves the new time. The labels
        // then show 2000 for a single click and twice that, 4000, for a double click.
        time.setText("2000");
        assertEquals(2000, AppPreferences.getRewindTime());
        assertTrue(((TextView) dialog.findViewById(R.id.txt_single_click_headset_control_dialog)).getText().toString().contains("2000"));
        assertTrue(((TextView) dialog.findViewById(R.id.txt_double_click_headset_control_dialog)).getText().toString().contains("4000"));
        // A negative value is not kept, and the stored time falls back to the 3500 default.
        time.setText("-5");
        assertEquals(3500, AppPreferences.getRewindTime());
    }

    @Test
    public void aColourPickedInSettingsColoursTheTranscriptAndNoDnsChoiceOnRecentPlatforms() {
        AppHost.pick(activity, "Settings");
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        AppHost.idle();
        PreferenceFragment fragment = (PreferenceFragment) settings.get().getFragmentManager().findFragmentById(R.id.preferences_content);
        // The DNS preferences must be absent on this platform, as the test name states.
        assertNull(fragment.findPreference("dns"));
        assertNull(fragment.findPreference("alwayshowdnsicon"));
        clickPreference(fragment, "transcriptbackgroundcolornormal");
        // The chooser is found by the colour dialog library's fragment tag. Its own tag joins the
        // preference key with the theme mode, for example
        // "transcriptbackgroundcolornormal.daymode" under the day theme.
        ColorChooserDialog chooser = (ColorChooserDialog) settings.get().getSupportFragmentManager().findFragmentByTag("[MD_COLOR_CHOOSER]");
        assertEquals("transcriptbackgroundcolornormal." + mode(), chooser.tag());
        // Calls the selection callback directly to stand for the user picking red.
        settings.get().onColorSelection(chooser, Color.RED);
        settings.pause().stop().destroy();
        // Here a pause and resume of main is enough to apply the new background colour to the
        // DragView.
        main.pause().resume();
        assertEquals(Color.RED, (int) ReflectionHelpers.getField(activity.findViewById(R.id.dragview), "backgroundColor"));
    }

    @Test
    public void keysChangedBeforeTheMainScreenIsReadyAreTakenWithoutFailing() {
        // The keys are added while main is stopped. A fresh main activity must start with them
        // queued, without failing, and must clear the list.
        main.pause().stop();
        SettingsActivity.addChangedKey(SettingsActivity.SettingKey.transcript);
        SettingsActivity.addChangedKey(SettingsActivity.SettingKey.dnsIcon);
        MainActivity again = AppHost.start().get();
        AppHost.await(() -> again.findViewById(R.id.main_frame_container) != null);
        assertTrue(SettingsActivity.getChangedKeys().isEmpty());
    }

    /**
     * Matches the mode suffix used in the colour chooser's tag: daymode under the day theme,
     * nightmode otherwise.
     */
    private static String mode() {
        return AppPreferences.getThemeId() == R.style.AppTheme_Day ? "daymode" : "nightmode";
    }

    /**
     * Finds the list row whose adapter item is the very Preference object for the key (an identity
     * check), then clicks it by position. The final idle lets the dialog or chooser it opens
     * appear before the caller looks for it.
     */
    private static void clickPreference(PreferenceFragment fragment, String key) {
        ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == fragment.findPreference(key)) {
                list.performItemClick(null, i, list.getAdapter().getItemId(i));
            }
        }
        AppHost.idle();
    }

    private void assertShared(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the share message, a space and the store link.
        assertEquals(activity.getString(R.string.app_share_message) + " " + activity.getString(R.string.app_google_play),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Measuring and laying out the root at 1000 by 2000 lets a list such as a RecyclerView create
     * its row views before the search. The matching text view is then walked up to the nearest
     * ancestor with a click listener, which is clicked in its place.
     */
    static void clickText(View root, String text) {
        AppHost.idle();
        root.measure(0, 0);
        root.layout(0, 0, 1000, 2000);
        View target = find(root, text);
        assertNotNull(text, target);
        while (!target.hasOnClickListeners()) {
            target = (View) target.getParent();
        }
        target.performClick();
    }

    /**
     * Depth-first search in child order that returns the first TextView whose whole text equals
     * the given string, or null if none does.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
