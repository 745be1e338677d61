/*
 * Wires SignInDialog to its inflated layout. Each field is looked up in the source view, and the
 * six clickable views also get a DebouncingOnClickListener that calls the matching handler on the
 * dialog, with each view kept in a private field. unbind clears the target's fields, detaches
 * those six listeners and then the target, and throws if it runs a second time.
 */
package com.obmelio.sep.view.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelio.sep.R;

public class SignInDialog_ViewBinding<T extends SignInDialog> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listeners without looking the views up again.
   */
  private View okView;

  private View facebookView;

  private View twitterView;

  private View googleView;

  private View createAccountView;

  private View signinView;

  /**
   * target is final because the anonymous listeners below capture it.
   */
  public SignInDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // Looking up and casting in two steps keeps one View reference for both the field and the
    // listener. The description string names the field and the method in the exception thrown when
    // the id is missing or the view has the wrong type.
    View okButton = Utils.findRequiredView(source, R.id.btn_ok_signin_signup, "field 'btnOk' and method 'ok'");
    target.btnOk = Utils.castView(okButton, R.id.btn_ok_signin_signup, "field 'btnOk'", SocialSigninButton.class);
    okView = okButton;
    // DebouncingOnClickListener ignores a click that arrives too soon after another, so a quick
    // double tap calls ok only once.
    okButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ok();
      }
    });
    // Fields without a click handler use the single-step typed lookup.
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email_signin_siginup, "field 'edtEmail'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password_signin_signup, "field 'edtPassword'", EditText.class);
    View facebookButton = Utils.findRequiredView(source, R.id.btn_facebook_signin_signup, "field 'btnFacebook' and method 'signinFacebook'");
    target.btnFacebook = Utils.castView(facebookButton, R.id.btn_facebook_signin_signup, "field 'btnFacebook'", SocialSigninButton.class);
    facebookView = facebookButton;
    facebookButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.signinFacebook();
      }
    });
    View twitterButton = Utils.findRequiredView(source, R.id.btn_twitter_signin_signup, "field 'btnTwitter' and method 'signinTwitter'");
    target.btnTwitter = Utils.castView(twitterButton, R.id.btn_twitter_signin_signup, "field 'btnTwitter'", SocialSigninButton.class);
    twitterView = twitterButton;
    twitterButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.signinTwitter();
      }
    });
    View googleButton = Utils.findRequiredView(source, R.id.btn_google_signin_signup, "field 'btnGoogle' and method 'signinGoogle'");
    target.btnGoogle = Utils.castView(googleButton, R.id.btn_google_signin_signup, "field 'btnGoogle'", SocialSigninButton.class);
    googleView = googleButton;
    googleButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.signinGoogle();
      }
    });
    View createAccountButton = Utils.findRequiredView(source, R.id.txt_create_account_signin_signup, "field 'txtCreateAccount' and method 'switchToCreateAccount'");
    target.txtCreateAccount = Utils.castView(createAccountButton, R.id.txt_create_account_signin_signup, "field 'txtCreateAccount'", TextView.class);
    createAccountView = createAccountButton;
    createAccountButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchToCreateAccount();
      }
    });
    View signinButton = Utils.findRequiredView(source, R.id.txt_signin_signin_signup, "field 'txtSignin' and method 'switchToSignin'");
    target.txtSignin = Utils.castView(signinButton, R.id.txt_signin_signin_signup, "field 'txtSignin'", TextView.class);
    signinView = signinButton;
    signinButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchToSignin();
      }
    });
    // These are bound as plain View because the dialog only changes their visibility.
    target.groupSigninButton = Utils.findRequiredView(source, R.id.view_group_signin_buttons, "field 'groupSigninButton'");
    target.groupConfirmPassword = Utils.findRequiredView(source, R.id.view_group_confirm_signin_signup, "field 'groupConfirmPassword'");
    target.edtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edt_confirm_password_signin_signup, "field 'edtConfirmPassword'", EditText.class);
    target.progressView = Utils.findRequiredView(source, R.id.view_progress_signin_signup, "field 'progressView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here because target was nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnOk = null;
    target.edtEmail = null;
    target.edtPassword = null;
    target.btnFacebook = null;
    target.btnTwitter = null;
    target.btnGoogle = null;
    target.txtCreateAccount = null;
    target.txtSignin = null;
    target.groupSigninButton = null;
    target.groupConfirmPassword = null;
    target.edtConfirmPassword = null;
    target.progressView = null;

    // Removing the listeners stops later clicks from reaching the dialog after its fields are
    // nulled.
    okView.setOnClickListener(null);
    okView = null;
    facebookView.setOnClickListener(null);
    facebookView = null;
    twitterView.setOnClickListener(null);
    twitterView = null;
    googleView.setOnClickListener(null);
    googleView = null;
    createAccountView.setOnClickListener(null);
    createAccountView = null;
    signinView.setOnClickListener(null);
    signinView = null;

    // Cleared last; this null is what the guard above checks.
    this.target = null;
  }
}
