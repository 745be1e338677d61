/*
 * Checks ad removal through the store's donation products, promotion codes read from a storage
 * directory, interstitial and native ads, the hidden media-duration tool and the push-message
 * services, all on a Robolectric-hosted main activity. Each test starts from the sample database
 * via setUp and drives the activity through AppHost helpers, which pick menu entries, wait for
 * conditions and idle the looper. Outcomes are read back from AppPreferences, the toolbar,
 * Robolectric's shadow log, toasts and dialogs, and the Firebase database. Promotion tests point
 * the system property firebase.storage.dir at a temporary directory, and tearDown clears it so
 * later tests see no code list.
 */
package com.obmelio.sep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.obmelio.sep.view.activity.MainActivity;
import com.obmelio.sep.view.activity.MediaDurationGetter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Remove ads with the store stand-in, promotion codes, ads, the media-duration tool and push messages. */
@RunWith(RobolectricTestRunner.class)
public class MiscTest {
    /**
     * The Robolectric application, used to reach system services, the package manager and the
     * package name.
     */
    private Application app;

    @Before
    public void setUp() {
        // The sample database is loaded before the application is fetched so every test starts the
        // activity on the same data.
        AppHost.useSampleDatabase();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Only the promotion tests set this property; clearing it after every test keeps a code
        // list from leaking into the next one.
        System.clearProperty("firebase.storage.dir");
    }

    /**
     * The four donation products are listed in price order, and picking one that the store never
     * marks as paid leaves ads on.
     */
    @Test
    public void donateListsTheProductsAndAnUnpaidPurchaseKeepsAds() {
        MainActivity activity = AppHost.startMain();
        AppHost.pick(activity, "Remove ads");
        // The product dialog opens asynchronously, so the test waits for it to become the latest
        // dialog before reading its items.
        AppHost.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        List<String> items = new ArrayList<>();
        for (CharSequence item : dialog.getItems()) {
            items.add(item.toString());
        }
        assertEquals(List.of("Donate $0.99", "Donate $1.99", "Donate $3.99", "Donate $4.99"), items);
        // Selecting a row and pressing the positive button starts the purchase, which the store
        // leaves unpaid in this test.
        SettingsTest.clickText(dialog.getRecyclerView(), "Donate $1.99");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        AppHost.idle();
        // The app only logs the unpaid result, so the log is the evidence; ads stay enabled and
        // the counter item stays in the toolbar.
        assertTrue(logged("Payment not completed"));
        assertFalse(AppPreferences.isDisableAds());
        assertTrue(counterItemVisible(activity));
    }

    @Test
    public void anOwnedPurchaseWithoutTheStoresSignatureKeepsAds() {
        // The purchase is owned but carries no store signature, so opening Remove ads must not
        // switch ads off.
        AppHost.store().ownPurchase(app.getPackageName(), "remove_ads_2");
        MainActivity activity = AppHost.startMain();
        AppHost.pick(activity, "Remove ads");
        AppHost.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        assertFalse(AppPreferences.isDisableAds());
        assertTrue(counterItemVisible(activity));
    }

    @Test
    public void aListedPromotionCodeDisablesAdsAndOthersAreIncorrect() throws Exception {
        // The code list is a text file under promo in the storage directory, one code per line;
        // here there are two, spring24 and welcome.
        File storage = Files.createTempDirectory("storage").toFile();
        new File(storage, "promo").mkdirs();
        Files.write(new File(storage, "promo/sample-promo.png").toPath(), "spring24\nwelcome\n".getBytes(StandardCharsets.UTF_8));
        System.setProperty("firebase.storage.dir", storage.getPath());
        MainActivity activity = AppHost.startMain();
        AppHost.pick(activity, "Promotion code");
        AppHost.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();

        // An unlisted code shows the incorrect message and keeps the positive button disabled, so
        // it can't be accepted.
        dialog.getInputEditText().setText("autumn");
        assertEquals(activity.getString(R.string.promotion_code_incorrect), dialog.getContentView().getText().toString());
        assertFalse(dialog.getActionButton(DialogAction.POSITIVE).isEnabled());

        // Surrounding spaces and a capital letter are still accepted, so the entered code is
        // matched after trimming and without regard to case, and confirming it disables ads.
        dialog.getInputEditText().setText(" Spring24 ");
        assertEquals(activity.getString(R.string.promotion_code_correct), dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(AppPreferences.isDisableAds());
    }

    @Test
    public void aMissingCodeListOrNoNetworkShowsAnErrorInstead() throws Exception {
        // The storage directory exists but holds no promo file, so opening Promotion code ends in
        // the generic error toast rather than a dialog.
        System.setProperty("firebase.storage.dir", Files.createTempDirectory("storage").toString());
        MainActivity activity = AppHost.startMain();
        AppHost.pick(activity, "Promotion code");
        AppHost.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.error_generic), ShadowToast.getTextOfLatestToast());

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // With no active network, Remove ads gives the no-connection toast before any purchase
        // flow, and ads stay on.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AppHost.pick(activity, "Remove ads");
        AppHost.await(() -> activity.getString(R.string.error_no_connection).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppPreferences.isDisableAds());
    }

    @Test
    public void anInterstitialShowsEveryHundredPointsWhileAdsAreOn() {
        MainActivity activity = AppHost.startMain();
        int[] shown = watchInterstitial(activity);
        // Starting from 97, one small step shows nothing and the next shows one interstitial and
        // resets the counter to 0.
        AppPreferences.setActionCounter(97);
        activity.addProgressSmall();
        assertEquals(0, shown[0]);
        activity.addProgressSmall();
        assertEquals(1, shown[0]);
        assertEquals(0, AppPreferences.getActionCounter());

        // With ads disabled, a step from 99 shows no further interstitial, so the count stays at
        // 1.
        AppPreferences.setDisableAds(true);
        AppPreferences.setActionCounter(99);
        activity.addProgressSmall();
        assertEquals(1, shown[0]);
    }

    @Test
    public void adRowsShowOnlyWhileAdsAreOnAndTheNetworkIsUp() {
        MainActivity activity = AppHost.startMain();
        // Online with ads on, a visible native ad view appears and uses the ad unit from the app's
        // config.
        AppHost.await(() -> adView(activity.getWindow().getDecorView()) != null);
        assertEquals(ConfigHolder.getConfig().getAdUnitId(), adView(activity.getWindow().getDecorView()).getAdUnitId());

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // A second activity started with no active network lays out no visible native ad view.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity offline = AppHost.startMain();
        AppHost.idle();
        assertNull(adView(offline.getWindow().getDecorView()));
    }

    @Test
    public void theHiddenMediaToolMeasuresEachMediaAndMarksUnreadableOnes() throws Exception {
        // Every duration of 3000 in the sample data becomes 0, so the media tool has entries to
        // measure.
        String json = new String(Files.readAllBytes(AppHost.sampleDatabase().toPath()), StandardCharsets.UTF_8);
        AppHost.useDatabase(json.replace("\"duration\": 3000", "\"duration\": 0"));
        File audio = new File("/tmp/sep-sample/audio.wav");
        audio.getParentFile().mkdirs();
        // Writes a short file at the path the first media source points to, so the file exists
        // when the player opens it.
        Files.write(audio.toPath(), new byte[]{'R', 'I', 'F', 'F', 0, 0, 0, 0, 'W', 'A', 'V', 'E'});
        // Robolectric's media player reports 4321 ms for the first source and throws an
        // IOException for the second.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("file:///tmp/sep-sample/audio.wav"), new ShadowMediaPlayer.MediaInfo(4321, 0));
        ShadowMediaPlayer.addException(DataSource.toDataSource("file:///tmp/sep-sample/audio2.wav"), new IOException("unreadable"));
        MainActivity activity = AppHost.startMain();
        // The header gets its click listener only after loading, so the test waits before tapping
        // it six times to reach the hidden tool.
        AppHost.await(() -> activity.findViewById(R.id.img_drawer_header_background).hasOnClickListeners());
        for (int i = 0; i < 6; i++) {
            activity.findViewById(R.id.img_drawer_header_background).performClick();
        }
        // The sixth tap starts MediaDurationGetter; the test builds that activity from the same
        // intent so it runs its measurement.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaDurationGetter.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(MediaDurationGetter.class, intent).setup();

        // The results are stored under mediadurations by encoded key; the test expects 4321 for
        // the readable source and 2 for the one that throws.
        AppHost.await(() -> duration("ZmlsZTovLy90bXAvc2VwLXNhbXBsZS9hdWRpby53YXY=") == 4321
                && duration("ZmlsZTovLy90bXAvc2VwLXNhbXBsZS9hdWRpbzIud2F2") == 2);
    }

    /**
     * Reads mediadurations/<key>/duration once, after one looper idle, returning -1 if nothing
     * arrived or the value is absent.
     */
    private static long duration(String key) {
        Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference("mediadurations").child(key).child("duration")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        value[0] = snapshot.getValue();
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        AppHost.idle();
        // Firebase hands whole numbers back as a Number, so it is widened to long rather than cast
        // to a specific type.
        return value[0] == null ? -1 : ((Number) value[0]).longValue();
    }

    @Test
    public void aPushMessageReachesTheRegisteredService() {
        // The messaging action must resolve within the app's package to
        // MyFirebaseMessagingService, showing the manifest registers it.
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveService(push, 0);
        assertNotNull(info);
        assertEquals(MyFirebaseMessagingService.class.getName(), info.serviceInfo.name);
        push.putExtra("from", "/topics/lessons");
        push.putExtra("gcm.notification.body", "A new lesson is out");
        push.putExtra("lesson", "lesson6");
        // Starting the service with notification and data extras makes it log the body and each
        // data pair as key=value.
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
        assertTrue(logged("Message Notification Body: A new lesson is out"));
        assertTrue(logged("lesson=lesson6"));

        // The instance-ID refresh action resolves to MyFirebaseInstanceIDService, and starting it
        // logs the current token.
        Intent refresh = new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(app.getPackageName());
        assertEquals(MyFirebaseInstanceIDService.class.getName(), app.getPackageManager().resolveService(refresh, 0).serviceInfo.name);
        Robolectric.buildService(MyFirebaseInstanceIDService.class, refresh).create().startCommand(0, 1);
        assertTrue(logged(com.google.firebase.iid.FirebaseInstanceId.getInstance().getToken()));
    }

    /**
     * True when any Robolectric log message contains text; messages with a null body are skipped.
     */
    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg != null && item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The counter item in the toolbar menu stays visible while ads are on, so the tests take its
     * visibility as a sign ads weren't removed.
     */
    private static boolean counterItemVisible(MainActivity activity) {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar_actionbar);
        return toolbar.getMenu().findItem(R.id.menu_action_counter).isVisible();
    }

    /** Counts the interstitials shown, keeping the app's own listener. */
    private static int[] watchInterstitial(MainActivity activity) {
        // Reads the activity's private interstitial and its current listener by reflection so the
        // counting listener can pass closing on to the app.
        InterstitialAd ad = ReflectionHelpers.getField(activity, "interstitialAd");
        AdListener appListener = ReflectionHelpers.getField(ad, "adListener");
        int[] shown = new int[1];
        // Each opening adds 1 to shown[0]; closing is forwarded so the app's own close handling
        // still runs.
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                shown[0]++;
            }

            @Override
            public void onAdClosed() {
                appListener.onAdClosed();
            }
        });
        return shown;
    }

    /**
     * Depth-first search for the first NativeExpressAdView that is actually shown; hidden ad views
     * and non-groups end the branch with null.
     */
    private static NativeExpressAdView adView(View view) {
        if (view instanceof NativeExpressAdView && view.isShown()) {
            return (NativeExpressAdView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NativeExpressAdView found = adView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
