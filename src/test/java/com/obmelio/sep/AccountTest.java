/*
 * Robolectric tests that drive the account pane of MainActivity's navigation drawer through real
 * taps and check what the pane, Firebase auth and the database show afterwards. start() loads the
 * sample database, launches the activity through AppHost and taps the header switcher so the pane
 * is visible. The click, fill and submit helpers act on views and then run the main looper. await
 * keeps running it until a background result appears. Social sign-ins read the name and photo from
 * system properties set before start(), and tearDown clears these so later tests do not see them.
 */
package com.obmelio.sep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.obmelio.sep.view.activity.MainActivity;
import com.obmelio.util.FirebaseProvider;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Accounts: e-mail and social sign-in, the profile, sign out, night mode and the drawer header. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Set by start(), or directly in drawerHeaderImageAndSwitchButton; pane() and paneTexts() read
     * it, so they need one of these to run first.
     */
    MainActivity activity;

    @After
    public void tearDown() {
        // System properties are shared by the whole JVM and outlive a test, so each test's
        // provider name, photo and token are removed here.
        for (String provider : new String[]{"google.com", "facebook.com", "twitter.com"}) {
            System.clearProperty("firebase.auth." + provider + ".name");
            System.clearProperty("firebase.auth." + provider + ".photo");
        }
        System.clearProperty("twitter.auth.token");
        System.clearProperty("twitter.auth.secret");
    }

    MainActivity start() {
        AppHost.useSampleDatabase();
        activity = AppHost.startMain();
        // The switcher toggles the account pane from hidden to visible, as
        // drawerHeaderImageAndSwitchButton checks, so the other helpers can find its views.
        click(activity.findViewById(R.id.img_drawer_account_header_switcher));
        return activity;
    }

    static void click(View view) {
        // A click may only post work to the main looper; idling runs it so that dialogs and toasts
        // exist when the next line looks for them.
        view.performClick();
        AppHost.idle();
    }

    View pane() {
        return activity.getNavigationDrawer().getAccountManagerFrame();
    }

    List<String> paneTexts() {
        return AppHost.texts(pane());
    }

    /** Taps "Sign in / Sign up" and returns the sign-in dialog. */
    Dialog openSignIn() {
        // The first child of the button container is the "Sign in / Sign up" button.
        click(((ViewGroup) pane().findViewById(R.id.view_button_container_account_manager)).getChildAt(0));
        return ShadowDialog.getLatestDialog();
    }

    static void fill(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    static void submit(Dialog dialog, String email, String password) {
        fill(dialog, R.id.edt_email_signin_siginup, email);
        fill(dialog, R.id.edt_password_signin_signup, password);
        click(dialog.findViewById(R.id.btn_ok_signin_signup));
    }

    /**
     * Reads authors/<uid> once; the value stays null until the listener fires, and await runs the
     * looper until then. A missing node leaves it null, and await fails after its 10-second limit.
     */
    Object author(String uid) {
        AtomicReference<Object> value = new AtomicReference<>();
        FirebaseProvider.getDatabase().getReference().child("authors").child(uid).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value.set(snapshot.getValue());
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        AppHost.await(() -> value.get() != null);
        return value.get();
    }

    /** The account shows the provider's name and photo, and authors/<uid> holds them. */
    void assertSignedInAs(String name, String photo) {
        // Waits for the name in the pane first, because sign-in finishes in the background. The
        // activity's pending callback then carries the uid in getStreet and the photo in
        // getCountry.
        AppHost.await(() -> paneTexts().contains(name));
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        assertEquals(uid, activity.getPendingCallback().getStreet());
        assertEquals(photo, activity.getPendingCallback().getCountry());
        assertEquals(View.VISIBLE, pane().findViewById(R.id.img_social_avatar).getVisibility());
        // Relies on the map's toString printing entries as key=value.
        assertTrue(author(uid).toString().contains("name=" + name));
        assertTrue(author(uid).toString().contains(photo));
    }

    @Test
    public void emailSignUpThenSignInAndAWrongPassword() {
        start();
        // signUp returns only once the pending callback's postcode equals the e-mail, so the user
        // already exists here.
        AppHost.signUp(activity, "ann@example.org", "secret1");
        assertEquals("ann@example.org", FirebaseAuth.getInstance().getCurrentUser().getEmail());
        click(pane().findViewById(R.id.txt_signout_item_account));
        AppHost.await(() -> paneTexts().contains("Sign in / Sign up"));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());

        Dialog dialog = openSignIn();
        submit(dialog, "ann@example.org", "wrong-password");
        // The failed sign-in reports back asynchronously, so the check waits for a toast before
        // comparing its text.
        AppHost.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.error_generic), ShadowToast.getTextOfLatestToast());
        // The dialog stays open after the failure, which is why the second submit can reuse it.
        assertTrue(dialog.isShowing());
        submit(dialog, "ann@example.org", "secret1");
        AppHost.await(() -> paneTexts().contains("ann@example.org"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anEmptyFieldOrAnUnmatchedConfirmationShowsItsMessage() {
        start();
        Dialog dialog = openSignIn();
        // An empty password is rejected before anything reaches Firebase.
        submit(dialog, "ann@example.org", "");
        assertEquals(activity.getString(R.string.error_not_fill_infomation), ShadowToast.getTextOfLatestToast());
        // Switches the dialog to account creation, which adds the confirmation field; left empty,
        // it gives the same not-filled message.
        click(dialog.findViewById(R.id.txt_create_account_signin_signup));
        submit(dialog, "ann@example.org", "secret1");
        assertEquals(activity.getString(R.string.error_not_fill_infomation), ShadowToast.getTextOfLatestToast());
        fill(dialog, R.id.edt_confirm_password_signin_signup, "secret2");
        submit(dialog, "ann@example.org", "secret1");
        assertEquals(activity.getString(R.string.error_not_match_confirm_password), ShadowToast.getTextOfLatestToast());
        // None of the three submits created or signed in a user.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void googleSignInShowsTheAccount() throws Exception {
        System.setProperty("firebase.auth.google.com.name", "Gail Google");
        System.setProperty("firebase.auth.google.com.photo", "http://localhost:8089/img/gail.png");
        start();
        click(openSignIn().findViewById(R.id.btn_google_signin_signup));
        GoogleSignInAccount account = GoogleSignInAccount.zaa(new JSONObject().put("id", "g1").put("tokenId", "google-id-token")
                .put("displayName", "Gail Google").put("expirationTime", "9999999999").put("obfuscatedIdentifier", "g1")
                .put("grantedScopes", new org.json.JSONArray()).toString());
        // Delivers the result as the system would after the sign-in screen, with the request code
        // read from the activity's private requestCodeSignIn field.
        shadowOf(activity).callOnActivityResult(ReflectionHelpers.getField(activity, "requestCodeSignIn"), Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", account));
        assertSignedInAs("Gail Google", "http://localhost:8089/img/gail.png");
    }

    @Test
    public void facebookSignInShowsTheAccount() throws Exception {
        System.setProperty("firebase.auth.facebook.com.name", "Fay Facebook");
        start();
        click(openSignIn().findViewById(R.id.btn_facebook_signin_signup));
        // The Facebook login starts FacebookActivity for a result; the request in its extras is
        // needed to build a matching result.
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FacebookActivity.class.getName(), login.getComponent().getClassName());
        Object request = login.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // The token expires one hour (3600000 ms) after now.
        AccessToken token = new AccessToken("fb-token", FacebookSdk.getApplicationId(), "42", Collections.singleton("public_profile"), null, null,
                null, new Date(System.currentTimeMillis() + 3600000), null, null);
        Class<?> result = Class.forName("com.facebook.login.LoginClient$Result");
        // createTokenResult is not public, so it is reached by reflection and made accessible.
        Method tokenResult = result.getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        tokenResult.setAccessible(true);
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK,
                new Intent().putExtra("com.facebook.LoginFragment:Result", (android.os.Parcelable) tokenResult.invoke(null, request, token)));
        // No photo property is set for this provider, so the expected photo is built from the
        // token string.
        assertSignedInAs("Fay Facebook", "http://graph.facebook.com/fb-token/picture?type=large");
    }

    @Test
    public void twitterSignInShowsTheAccount() {
        // The Twitter sign-in also needs a token and secret in system properties, besides the name
        // and photo.
        System.setProperty("twitter.auth.token", "tw-token");
        System.setProperty("twitter.auth.secret", "tw-secret");
        System.setProperty("firebase.auth.twitter.com.name", "Tom Twitter");
        System.setProperty("firebase.auth.twitter.com.photo", "http://localhost:8089/img/tom_normal.png");
        start();
        click(openSignIn().findViewById(R.id.btn_twitter_signin_signup));
        // Advances the looper clock by one second so that delayed posts run; idle() alone runs
        // only tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertSignedInAs("Tom Twitter", "http://localhost:8089/img/tom_normal.png");
    }

    @Test
    public void changeNameAndAvatarThenSignOut() throws Exception {
        start();
        AppHost.signUp(activity, "bob@example.org", "secret1");
        // Tapping the name opens an input dialog whose positive button saves the new display name.
        click(pane().findViewById(R.id.txt_social_name));
        MaterialDialog input = (MaterialDialog) ShadowDialog.getLatestDialog();
        input.getInputEditText().setText("Bob B.");
        click(input.getActionButton(DialogAction.POSITIVE));
        AppHost.await(() -> paneTexts().contains("Bob B."));
        assertEquals("Bob B.", FirebaseAuth.getInstance().getCurrentUser().getDisplayName());

        // Writes a real 40x30 PNG to the cache directory, so the picked uri points to a readable
        // image.
        File picture = new File(activity.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(pane().findViewById(R.id.img_avatar_account_infomation));
        // The avatar tap starts a picker for a result; the file's uri is returned as its data.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        AppHost.await(() -> FirebaseAuth.getInstance().getCurrentUser().getPhotoUrl() != null);
        String photo = FirebaseAuth.getInstance().getCurrentUser().getPhotoUrl().toString();
        assertTrue(photo, photo.contains("/a/picked_"));
        // Waits for the progress indicator to hide so the upload has finished before signing out.
        AppHost.await(() -> pane().findViewById(R.id.circle_progress_account_information).getVisibility() == View.GONE);

        click(pane().findViewById(R.id.txt_signout_item_account));
        AppHost.await(() -> paneTexts().contains("Sign in / Sign up"));
        assertFalse(paneTexts().contains("Bob B."));
    }

    @Test
    public void withoutANetworkSignOutKeepsTheAccount() {
        start();
        AppHost.signUp(activity, "cy@example.org", "secret1");
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager)
                activity.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // With no active network the app sees itself as offline; neither sign-out nor renaming
        // changes the account.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(pane().findViewById(R.id.txt_signout_item_account));
        AppHost.idle();
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(paneTexts().contains("cy@example.org"));
        click(pane().findViewById(R.id.txt_social_name));
        MaterialDialog input = (MaterialDialog) ShadowDialog.getLatestDialog();
        input.getInputEditText().setText("Cy");
        click(input.getActionButton(DialogAction.POSITIVE));
        // The progress indicator still hides, although the name was not saved.
        AppHost.await(() -> pane().findViewById(R.id.circle_progress_account_information).getVisibility() == View.GONE);
        assertNull(FirebaseAuth.getInstance().getCurrentUser().getDisplayName());
        assertFalse(paneTexts().contains("Cy"));
    }

    @Test
    public void nightModeRecreatesWithTheNightTheme() {
        start();
        assertTrue(paneTexts().contains("Night mode"));
        CheckBox night = pane().findViewById(R.id.checkbox_enable_night_mode_account_manager);
        assertFalse(night.isChecked());
        click(night);
        // Checking the box stores the night theme id and switches the dialogs' theme to dark.
        assertEquals(R.style.AppTheme_Night, AppPreferences.getThemeId());
        assertEquals(com.afollestad.materialdialogs.Theme.DARK, com.obmelio.sep.view.util.DisplayDefaults.theme);
    }

    // The description panel, the translator, comments and memo popups, the drawer and its account pane are opaque in the theme's background.
    @Test
    public void panelsOverTheMainScreenAndTheDrawerTakeTheThemesBackgroundByDayAndNight() {
        // Each pass stores the theme first and then starts a new activity, so the theme applies
        // from creation.
        for (int theme : new int[]{R.style.AppTheme_Day, R.style.AppTheme_Night}) {
            AppPreferences.setThemeId(theme);
            start();
            // The long click, the translate button and the two expand calls open the panels
            // checked below.
            AppHost.await(() -> ChatTest.find(activity.getWindow().getDecorView()) != null);
            ChatTest.find(activity.getWindow().getDecorView()).performLongClick();
            click(activity.findViewById(R.id.dragbar_translate_button));
            activity.getCommentFrame().expand();
            activity.getMemoLearnFrame().expand();
            TypedValue background = new TypedValue();
            // For a color attribute, data holds the resolved ARGB color.
            activity.getTheme().resolveAttribute(R.attr.appWindowBackground, background, true);
            for (View panel : new View[]{((ViewGroup) activity.findViewById(R.id.object_description_frame_activity_main)).getChildAt(0),
                    activity.findViewById(R.id.frame_translator_activity_main).findViewById(R.id.container_popup_sliding_frame),
                    activity.getCommentFrame().findViewById(R.id.container_popup_sliding_frame),
                    activity.getMemoLearnFrame().findViewById(R.id.container_popup_sliding_frame),
                    activity.findViewById(R.id.fragment_drawer), pane()}) {
                // Casting to ColorDrawable means a panel with any other kind of background fails
                // this test.
                int color = ((ColorDrawable) panel.getBackground()).getColor();
                assertEquals(background.data, color);
                // Alpha 0xFF means fully opaque, so the main screen does not show through.
                assertEquals(0xFF, Color.alpha(color));
            }
        }
    }

    @Test
    public void drawerHeaderImageAndSwitchButton() {
        // Starts without start(), so the account pane is still hidden when checked.
        AppHost.useSampleDatabase();
        activity = AppHost.startMain();
        // The controller's string form holds its image source, which must include the configured
        // header image.
        String controller = String.valueOf(((com.facebook.drawee.view.SimpleDraweeView) activity.findViewById(R.id.img_drawer_header_background)).getController());
        assertTrue(controller, controller.contains(ConfigHolder.getConfig().getHeaderImage()));
        assertEquals(View.GONE, pane().getVisibility());
        click(activity.findViewById(R.id.img_drawer_account_header_switcher));
        assertEquals(View.VISIBLE, pane().getVisibility());
        click(activity.findViewById(R.id.img_drawer_account_header_switcher));
        assertEquals(View.GONE, pane().getVisibility());
    }
}
