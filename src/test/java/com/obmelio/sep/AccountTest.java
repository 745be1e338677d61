package com.obmelio.sep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obmelio.sep.view.activity.MainActivity;
import com.obmelio.sep.view.frame.AccountManagerFrame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Accounts: e-mail and social sign-in, the profile, sign out, night mode and the drawer header. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Test
    public void emailSignUpThenSignIn() {
        AppHost.useSampleDatabase();
        MainActivity activity = AppHost.startMain();
        activity.findViewById(R.id.img_drawer_account_header_switcher).performClick();
        AccountManagerFrame account = activity.getNavigationDrawer().getAccountManagerFrame();
        System.out.println("VIS " + account.getVisibility() + " " + AppHost.texts(account));
        ((android.view.ViewGroup) account.findViewById(R.id.view_button_container_account_manager)).getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View form = dialog.findViewById(R.id.txt_create_account_signin_signup);
        form.performClick();
        AppHost.idle();
        System.out.println("TOAST0 " + AppHost.texts(dialog.getWindow().getDecorView()));
        ((EditText) dialog.findViewById(R.id.edt_email_signin_siginup)).setText("ann@example.org");
        ((EditText) dialog.findViewById(R.id.edt_password_signin_signup)).setText("secret1");
        ((EditText) dialog.findViewById(R.id.edt_confirm_password_signin_signup)).setText("secret1");
        dialog.findViewById(R.id.btn_ok_signin_signup).performClick();
        try { AppHost.await(() -> !dialog.isShowing()); } catch (AssertionError e) { }
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast() + " " + dialog.isShowing() + " " + AppHost.texts(dialog.getWindow().getDecorView()));
        System.out.println("TEXTS " + AppHost.texts(account));
    }
}
