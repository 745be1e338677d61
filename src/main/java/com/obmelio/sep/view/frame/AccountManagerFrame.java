/*
 * Builds the account screen: a night-mode checkbox, plus either an account card for the current
 * user or a sign-in button, with every user action passed to an injected LoginPresenter. The frame
 * implements AccountView so the presenter can call back into it, mainly through showDetails,
 * showAccount, showLogout and showMessage. init attaches the layout, injects the presenter through
 * the main activity's component, registers this view, binds the fields and builds the icons, then
 * calls presenter.signOut(). The context must be a MainActivity, because getMainActivity casts it
 * and init injects through it.
 */
package com.obmelio.sep.view.frame;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obmelio.sep.AppPreferences;
import com.obmelio.sep.R;
import com.obmelio.sep.contract.AccountView;
import com.obmelio.sep.contract.LoginView;
import com.obmelio.sep.error2.ErrorMessages;
import com.obmelio.sep.model.Address;
import com.obmelio.sep.presenter.LoginPresenter;
import com.obmelio.sep.view.activity.MainActivity;
import com.obmelio.sep.view.util.DisplayDefaults;
import com.obmelio.sep.view.util.ThemeIcons;
import com.obmelio.sep.view.util.UiUtils;
import com.obmelio.sep.view.widget.SignInDialog;
import com.obmelio.util.TextUtils2;
import com.obmelio.exception.NoNetworkException;
import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.iconics.IconicsDrawable;

import pl.aprilapps.easyphotopicker.EasyImage;

public class AccountManagerFrame extends PlainFrameLayout implements AccountView {

    @BindView(R.id.checkbox_enable_night_mode_account_manager)
    CheckBox checkBoxEnableNightMode;
    @BindView(R.id.txt_enable_night_mode_account_manager)
    View txtEnableNightMode;
    @BindView(R.id.view_account_container_account_manager)
    LinearLayout itemAccountContainer;
    @BindView(R.id.view_button_container_account_manager)
    LinearLayout itemButtonContainer;

    /**
     * Created on the first non-null showDetails and reused after that, so its listeners are
     * attached only once. It stays null until a user is shown.
     */
    private AccountItemView accountItem;
    /**
     * First built in init. showDetails rebuilds it each time it has to be added back to the button
     * container.
     */
    private SocialSigninButton signinButton;
    private MaterialDialog signInDialog;
    private LoginView loginView;
    private Drawable loginIcon;
    private Drawable logoutIcon;
    private Drawable defaultIcon;

    /**
     * Assigned by the inject call in init. It must be set before presenter.setView runs on the
     * next line of init.
     */
    LoginPresenter presenter;

    public AccountManagerFrame(Context context) {
        super(context);
        init();
    }

    public AccountManagerFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Builds the card for one user and wires three actions. Sign-out runs presenter.logout and the
     * activity's Google sign-out only when the network is available; otherwise it shows the
     * no-network message. An avatar click opens a gallery image chooser with request type 0. A
     * name click opens an input dialog whose text goes to presenter.updateName. The card is bound
     * with the launcher icon as its drawable.
     */
    private AccountItemView createAccountItem(final Address userModel) {
        final AccountItemView accountItemView = new AccountItemView(getContext());
        accountItemView.setSignOutTextResource(R.string.sign_out);
        accountItemView.setListener(new AccountSignOutListener() {
            @Override
            public void onSignOut() {
                // Connectivity is checked first. Offline, neither logout call runs, and a snackbar
                // shows the message that ErrorMessages maps for NoNetworkException.
                if (TextUtils2.isNetworkAvailable(getContext())) {
                    presenter.logout();
                    getMainActivity().signOutGoogle();
                } else
                    showMessage(ErrorMessages.getErrorMessage(getContext(), new NoNetworkException()));
            }
        });
        accountItemView.getAccountInfomationFrame().setListener(new AccountInfomationFrame.Listener() {
            @Override
            public void onAvatarClick() {
                EasyImage.openChooserWithGallery(getMainActivity(), "Select image", 0);
            }

            @Override
            public void onNameClick(String text) {
                // With no name, the input gets a "[No name]" hint and no prefilled text. With a
                // name, the hint is null and the field starts with the current name.
                String ifEmpty = null;
                if (text == null)
                    ifEmpty = "[No name]";
                new MaterialDialog.Builder(getContext())
                        .theme(DisplayDefaults.theme)
                        .title(R.string.edit_user_name)
                        .input(ifEmpty, text, new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                presenter.updateName(input.toString());
                            }
                        }).negativeText(R.string.cancel)
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        });
        AccountItemModel accountItemModel = new AccountItemModel();
        accountItemModel.setUserModel(userModel);
        accountItemModel.setDrawable(defaultIcon);
        accountItemView.bindAccount(accountItemModel);
        return accountItemView;
    }

    /**
     * The button's click calls presenter.logout(). Its text comes from resources and its image is
     * loginIcon, so init must build loginIcon before this runs.
     */
    private SocialSigninButton createSigninButton() {
        SocialSigninButton signinButton = new SocialSigninButton(getContext());
        signinButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.logout();
            }
        });
        signinButton.setText(getResources().getString(R.string.account_manager_signin_signup));
        signinButton.setImage(loginIcon);
        return signinButton;
    }

    private void init() {
        // The layout is attached before ButterKnife.bind(this), because the bind looks up the
        // annotated ids in this frame's own view tree.
        View view = inflate(getContext(), R.layout.account_manager, null);
        addView(view);
        getMainActivity().getProgressComponent().inject(this);
        presenter.setView(this);
        ButterKnife.bind(this);
        // The checkbox state is set from the stored theme before the listener is attached. That
        // way the initial setChecked does not save a theme or recreate the activity.
        if (AppPreferences.getThemeId() == R.style.AppTheme_Night)
            checkBoxEnableNightMode.setChecked(true);
        else
            checkBoxEnableNightMode.setChecked(false);
        checkBoxEnableNightMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle saves the night or day theme id, then recreates the activity so
                // every view is rebuilt with it.
                if (isChecked) {
                    AppPreferences.setThemeId(R.style.AppTheme_Night);
                } else {
                    AppPreferences.setThemeId(R.style.AppTheme_Day);
                }
                getMainActivity().recreateWithTheme();
            }
        });
        // The icons must exist before createSigninButton reads loginIcon two steps later.
        defaultIcon = ContextCompat.getDrawable(getContext(), R.mipmap.ic_launcher);
        loginIcon = new IconicsDrawable(getContext(), CommunityMaterial.Icon.cmd_login)
                .color(ThemeIcons.resolveAttrColor(R.styleable.AppTheme_appDrawerIconColor))
                .sizeRes(R.dimen.drawer_item_height_big);
        logoutIcon = new IconicsDrawable(getContext(), CommunityMaterial.Icon.cmd_logout)
                .color(ThemeIcons.resolveAttrColor(R.styleable.AppTheme_appDrawerIconColor))
                .sizeRes(R.dimen.drawer_item_height_big);
        setBackgroundColor(ThemeIcons.resolveAttrColor(R.styleable.AppTheme_appWindowBackground));
        signinButton = createSigninButton();
        // Runs last, after the icons, the sign-in button and the bound fields are all in place.
        presenter.signOut();
    }

    @Override
    public android.content.Context getContext2() {
        return getContext();
    }

    @Override
    public void showAccount() {
        // Each call builds a new SignInDialog and a new dialog. loginView keeps the latest one for
        // getLoginView. The listener maps login to submit, register to openHelp, cancel to
        // openSettings and reset to openProfile.
        loginView = new SignInDialog(getContext());
        loginView.setListener(new LoginView.LoginListener() {
            @Override
            public void onLogin() {
                presenter.submit();
            }

            @Override
            public void onRegister() {
                presenter.openHelp();
            }

            @Override
            public void onCancel() {
                presenter.openSettings();
            }

            @Override
            public void onReset() {
                presenter.openProfile();
            }
        });
        // The false argument keeps the custom view out of a scroll wrapper. The positive callback
        // does nothing; the dialog shows only a cancel button.
        signInDialog = new MaterialDialog.Builder(getMainActivity())
                .customView((View) loginView, false)
                .theme(DisplayDefaults.theme)
                .negativeText(android.R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                    }
                })
                .build();
        // Adds top padding from the sign_screen_margin_e dimension to the custom view and leaves
        // the other sides at 0. It runs before show, so the dialog first appears with the padding.
        View dialogView = signInDialog.getCustomView();
        dialogView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.sign_screen_margin_e), 0, 0);
        signInDialog.show();
    }

    @Override
    public void showDetails(Address userModel) {
        // Non-null user: the sign-in button is removed, the card is created or updated, and the
        // card is put at index 0 if it is not already attached. Null user: the card is detached
        // and a new sign-in button is appended. The indexOfChild checks prevent adding a view that
        // already has a parent, which ViewGroup.addView rejects with an exception.
        if (userModel != null) {
            if (itemButtonContainer.indexOfChild(signinButton) >= 0)
                itemButtonContainer.removeView(signinButton);
            if (accountItem == null)
                accountItem = createAccountItem(userModel);
            else
                accountItem.setUserModel(userModel);
            if (itemAccountContainer.indexOfChild(accountItem) < 0)
                itemAccountContainer.addView(accountItem, 0);
        } else {
            // If no card was ever created, accountItem is null. indexOfChild then returns -1, so
            // the removal is skipped.
            if (itemAccountContainer.indexOfChild(accountItem) >= 0)
                itemAccountContainer.removeView(accountItem);
            if (itemButtonContainer.indexOfChild(signinButton) < 0) {
                signinButton = createSigninButton();
                itemButtonContainer.addView(signinButton, itemButtonContainer.getChildCount());
            }
        }
    }

    /**
     * This and the other public update methods below pass their value straight to a presenter
     * method and change no view state themselves.
     */
    public void updateName(String name) {
        presenter.resetPassword(name);
    }

    public void saveProfile(String name, String occupation) {
        presenter.signIn(name, occupation);
    }

    @Override
    public void showLogout() {
        // showAccount may never have run, in which case there is no dialog to dismiss.
        if (signInDialog != null)
            signInDialog.dismiss();
    }

    @Override
    public void showMessage(String message) {
        UiUtils.showSnackbar(this, message);
    }

    public void updateEmail(String s) {
        presenter.registerUser(s);
    }

    public void updateImage(String s) {
        presenter.changeAvatar(s);
    }

    public View getCheckboxEnalbleNightMode() {
        return checkBoxEnableNightMode;
    }

    @Override
    public AccountItemView getItemAccountNative() {
        return accountItem;
    }

    @Override
    public LoginView getLoginView() {
        return loginView;
    }

    @Override
    public MainActivity getMainActivity() {
        // Throws ClassCastException if the frame is inflated with any context that is not a
        // MainActivity itself, including a wrapper around one.
        return (MainActivity) getContext();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }
}
