/*
 * A sign-in and registration form implementing LoginView, inflated from signin_signup and bound
 * with ButterKnife. It opens in the LOGIN state with the confirm-password group hidden. The two
 * text links switch the state field, swap which group is visible and change which link is bold.
 * The OK and social buttons each forward their click to one LoginListener callback, and the
 * getters hand the typed email, both passwords and the current state to whatever handles those
 * callbacks. show and hide toggle the progress overlay.
 */
package com.obmelio.sep.view.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmelio.sep.R;
import com.obmelio.sep.contract.LoginView;
import com.obmelio.sep.view.activity.MainActivity;
import com.obmelio.sep.view.util.SettingsStore;
import com.obmelio.sep.view.util.ThemeIcons;
import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.iconics.IconicsDrawable;

public class SignInDialog extends FrameLayout implements LoginView {

    /**
     * Must be set through setListener before any bound click fires, since the four click handlers
     * call it without a null check.
     */
    private LoginListener listener;

    private LoginState state = LoginState.LOGIN;

    @BindView(R.id.btn_ok_signin_signup)
    SocialSigninButton btnOk;

    @BindView(R.id.edt_email_signin_siginup)
    EditText edtEmail;

    @BindView(R.id.edt_password_signin_signup)
    EditText edtPassword;

    @BindView(R.id.btn_facebook_signin_signup)
    SocialSigninButton btnFacebook;

    @BindView(R.id.btn_twitter_signin_signup)
    SocialSigninButton btnTwitter;

    @BindView(R.id.btn_google_signin_signup)
    SocialSigninButton btnGoogle;

    @BindView(R.id.txt_create_account_signin_signup)
    TextView txtCreateAccount;

    @BindView(R.id.txt_signin_signin_signup)
    TextView txtSignin;

    @BindView(R.id.view_group_signin_buttons)
    View groupSigninButton;

    @BindView(R.id.view_group_confirm_signin_signup)
    View groupConfirmPassword;

    @BindView(R.id.edt_confirm_password_signin_signup)
    EditText edtConfirmPassword;

    @BindView(R.id.view_progress_signin_signup)
    View progressView;

    public SignInDialog(Context context) {

        super(context);
        initViews();
    }

    private void initViews() {

        View view = inflate(getContext(), R.layout.signin_signup, null);
        addView(view);
        ButterKnife.bind(this, view);
        groupConfirmPassword.setVisibility(View.GONE);
        // Requires the context to be a MainActivity; the cast in getMainActivity throws otherwise,
        // so this dialog cannot be built from any other context.
        getMainActivity().getProgressComponent().inject(this);
        btnGoogle.setBorderBackgroundColor(ContextCompat.getColor(getContext(), R.color.google_plus));
        btnFacebook.setBorderBackgroundColor(ContextCompat.getColor(getContext(), R.color.com_facebook_blue));
        btnTwitter.setBorderBackgroundColor(ContextCompat.getColor(getContext(), R.color.tw__blue_default));
        btnOk.setBorderBackgroundColor(ThemeIcons.resolveAttrColor(R.styleable.AppTheme_appPrimaryColor));
        int iconSize = getResources().getDimensionPixelSize(R.dimen.icon_normal);

        IconicsDrawable googleIcon = new IconicsDrawable(getContext(), CommunityMaterial.Icon.cmd_google_plus)
                .colorRes(android.R.color.white).sizePx(iconSize);

        IconicsDrawable twitterIcon = new IconicsDrawable(getContext(), CommunityMaterial.Icon.cmd_twitter)
                .colorRes(android.R.color.white).sizePx(iconSize);

        IconicsDrawable facebookIcon = new IconicsDrawable(getContext(), CommunityMaterial.Icon.cmd_facebook)
                .colorRes(android.R.color.white).sizePx(iconSize);


        btnOk.setText(R.string.ok);
        btnGoogle.setIcon(googleIcon);
        btnFacebook.setIcon(facebookIcon);
        // The Facebook and Twitter icons get padding of a tenth of the icon size by integer
        // division, so 48 px gives 4 px; the Google button gets none.
        btnFacebook.setPaddingIcon(iconSize / 10);
        btnTwitter.setIcon(twitterIcon);
        btnTwitter.setPaddingIcon(iconSize / 10);
    }

    private void setBackgroundEdittext(EditText... editTexts) {

        for (EditText editText : editTexts) {
            // Wrapping lets DrawableCompat tint the existing background white before it is set
            // back on the field.
            Drawable drawable = DrawableCompat.wrap(editText.getBackground());
            DrawableCompat.setTint(drawable,
                    ContextCompat.getColor(getContext(), android.R.color.white));
            editText.setBackground(drawable);
        }
    }

    @Override
    public Context getContext2() {

        return getContext();
    }

    @Override
    public void login() {

        // Only updates views; state is assigned by switchToSignin, so calling this directly leaves
        // getState unchanged.
        groupSigninButton.setVisibility(View.VISIBLE);
        groupConfirmPassword.setVisibility(View.GONE);
        // A null typeface with a style makes TextView use the default typeface in that style, so
        // only the weight changes between the two links.
        txtCreateAccount.setTypeface(null, Typeface.NORMAL);
        txtSignin.setTypeface(null, Typeface.BOLD);
    }

    @Override
    public void show() {

        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String message) {

        SettingsStore.showToast(getContext(), message);
    }

    @Override
    public void hide() {

        progressView.setVisibility(View.GONE);
    }

    /**
     * The mirror of login: it hides the social buttons, shows the confirm-password group and bolds
     * the create-account link. Like login, it does not touch state.
     */
    public void showRegistration() {

        groupSigninButton.setVisibility(View.GONE);
        groupConfirmPassword.setVisibility(View.VISIBLE);
        txtCreateAccount.setTypeface(null, Typeface.BOLD);
        txtSignin.setTypeface(null, Typeface.NORMAL);
    }

    @Override
    public String getConfirmPassword() {

        return edtConfirmPassword.getText().toString();
    }

    @Override
    public String getEmail() {

        return edtEmail.getText().toString();
    }

    @Override
    public MainActivity getMainActivity() {

        return (MainActivity) getContext();
    }

    @Override
    public String getPassword() {

        return edtPassword.getText().toString();
    }

    @Override
    public LoginState getState() {

        return state;
    }

    @OnClick(R.id.btn_ok_signin_signup)
    void ok() {

        listener.onLogin();
    }

    @Override
    public void setListener(LoginListener listener) {

        this.listener = listener;
    }

    @OnClick(R.id.btn_facebook_signin_signup)
    void signinFacebook() {

        listener.onCancel();
    }

    @OnClick(R.id.btn_google_signin_signup)
    void signinGoogle() {

        listener.onRegister();
    }

    @OnClick(R.id.btn_twitter_signin_signup)
    void signinTwitter() {

        listener.onReset();
    }

    @OnClick(R.id.txt_create_account_signin_signup)
    void switchToCreateAccount() {

        // State is set before the views change. The OK button calls onLogin in both modes, and
        // getState is what reports which form is shown.
        state = LoginState.REGISTATION;
        showRegistration();
    }

    @OnClick(R.id.txt_signin_signin_signup)
    void switchToSignin() {

        state = LoginState.LOGIN;
        login();
    }
}
