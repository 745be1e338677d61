/*
 * A sliding popup that hosts several translator panels in one container and switches between them
 * with tab buttons it builds in a FlowLayout. createContentView binds the views, injects the
 * presenter, creates a button per tab title and selects the first tab. selectTab either shows a
 * panel, reusing a panel of the same class already in the container and hiding the rest, or, for
 * the last tab, hands the selected text to an external app through ACTION_PROCESS_TEXT. search and
 * the panels' onSearch callbacks keep currentText and selectedText, which are forwarded to
 * whichever panel is visible. The online dictionary's language codes live in AppPreferences, and
 * the From and To buttons mirror them.
 */
package com.obmelio.sep.view.frame.translate;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obmelio.sep.AppPreferences;
import com.obmelio.sep.ConfigHolder;
import com.obmelio.sep.R;
import com.obmelio.sep.contract.SimpleView;
import com.obmelio.sep.view.activity.MainActivity;
import com.obmelio.sep.view.frame.SlidingPopupFrame;
import com.obmelio.sep.view.util.DisplayDefaults;
import com.obmelio.sep.view.util.SettingsStore;
import com.obmelio.sep.view.util.ThemeIcons;
import com.obmelio.sep.view.widget.CustomImageButton;
import com.obmelio.sep.view.widget.CustomTextButton;
import com.obmelio.util.TextUtils2;
import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.iconics.IconicsDrawable;

import org.apmem.tools.layouts.FlowLayout;

public class TranslateFrame extends SlidingPopupFrame implements SimpleView, TranslateFrameBase.OnSearchListener {

    @BindView(R.id.txt_title_translator_fragment_dialog)
    TextView txtTitle;
    @BindView(R.id.btn_about_dictionary_dialog)
    CustomImageButton btnAbout;
    @BindView(R.id.btn_close_dictionary_dialog)
    CustomTextButton btnClose;
    @BindView(R.id.container_translator_translate_frame)
    FrameLayout containerTranslatorFrame;
    @BindView(R.id.flowlayout_translator_frame)
    FlowLayout flowLayout;
    @BindView(R.id.view_settings_group_translate_frame)
    LinearLayout translatorSettings;
    @BindView(R.id.btn_choose_from_translate_frame)
    CustomTextButton btnFrom;
    @BindView(R.id.btn_choose_to_translate_frame)
    CustomTextButton btnTo;
    @BindView(R.id.btn_swap_translate_frame)
    CustomImageButton btnSwap;
    @BindView(R.id.view_header_translate_frame)
    LinearLayout viewHeader;
    @Inject
    TranslatePresenter presenter;
    /**
     * Labels for the tab buttons; each button's tag is its index in this array, and selectTab
     * switches on that index.
     */
    private String[] tabTitles;
    // text handed over by search(), sent to the Google Translate extension
    private String selectedText;
    // last phrase entered in the active translator frame
    private String currentText;

    public TranslateFrame(Context context) {
        super(context);
    }

    public TranslateFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Context getContext2() {
        return this.getContext();
    }

    @Override
    protected View createContentView() {
        View view = inflate(getContext(), R.layout.translate_frame, null);
        // Binding has to come first because every step below uses the bound buttons, the flow
        // layout or the container.
        ButterKnife.bind(this, view);
        ((MainActivity) getContext()).getSyncComponent().injectTranslateFrame(this);
        btnClose.setText(getResources().getString(R.string.close).toUpperCase());
        btnAbout.setImage(ThemeIcons.getHelpIcon());
        btnSwap.setImage(new IconicsDrawable(getContext(), CommunityMaterial.Icon.cmd_swap_horizontal).sizeRes(R.dimen.icon_big).color(ThemeIcons.getIconColor()));
        int margin = getResources().getDimensionPixelSize(R.dimen.translator_frame_margin_a);
        tabTitles = new String[]{"Online dict", "Offline Dictionary", "Google Translate extension"};
        // Each button gets its index as a tag; its margin is set only after addView, because the
        // button has no FlowLayout.LayoutParams until the FlowLayout gives it default ones when it
        // is added.
        for (int i = 0; i < tabTitles.length; i++) {
            CustomTextButton txt = new CustomTextButton(getContext());
            txt.setText(tabTitles[i]);
            txt.setTag(i);
            txt.setOnClickListener(tabClickListener);

            flowLayout.addView(txt);
            ((FlowLayout.LayoutParams) txt.getLayoutParams()).leftMargin = margin;
        }
        // Selecting tab 0 adds the online dictionary panel first, so it becomes the container's
        // child 0, which showLanguageDialog relies on.
        selectTab((CustomTextButton) flowLayout.getChildAt(0));
        return view;
    }

    /**
     * One listener is shared by all tab buttons; the clicked view itself is passed on, so its tag
     * decides the tab.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectTab((CustomTextButton) v);
        }
    };

    /**
     * Cases 0 and 1 show their panel and adjust the header controls, then fall through to the
     * common updates: the title becomes the tab label, the chosen tab's button is hidden and the
     * others are shown. The stored phrase is then sent to the now visible panel. Case 2 returns
     * early, so the title, the tab buttons and the visible panel stay as they were. A tag outside
     * 0 to 2 changes no panel but still runs the common updates.
     */
    private void selectTab(CustomTextButton btn) {
        int position;
        // set fragment
        position = (int) btn.getTag();
        switch (position) {
            case 0:
                showFrame(new TranslatorGlosbeFrame(getContext()));
                // Only the online dictionary uses language codes, so only this case fills the From
                // and To buttons and shows the settings row.
                btnFrom.setText(AppPreferences.getGlosbeFrom());
                btnTo.setText(AppPreferences.getGlosbeTo());
                translatorSettings.setVisibility(View.VISIBLE);
                btnAbout.setImage(ThemeIcons.getHelpIcon());
                // The about button is hidden on this tab, and onAboutClick does nothing for this
                // panel anyway.
                btnAbout.setVisibility(View.GONE);
                break;

            case 1:
                showFrame(new TranslatorOfflineFrame(getContext()));
                translatorSettings.setVisibility(View.GONE);
                // On the offline tab the about button shows a settings icon, and a click on it
                // toggles the offline panel's manager through onAboutClick.
                btnAbout.setVisibility(View.VISIBLE);
                btnAbout.setImage(ThemeIcons.getSettingsIcon());
                break;

            case 2:
                // A null or empty selection, for example nothing passed through search yet, only
                // shows a toast; any other text goes to the external app.
                if (selectedText != null && !selectedText.equals("")) {
                    processText(selectedText);
                } else {
                    SettingsStore.showToast(getContext(), R.string.no_word_to_translate);
                }
                return;
        }

        txtTitle.setText(btn.getText());
        // For example, picking tab 1 hides button 1 and shows buttons 0 and 2, so the row lists
        // only the tabs you can switch to.
        flowLayout.getChildAt(position).setVisibility(View.GONE);
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            if (i != position) {
                flowLayout.getChildAt(i).setVisibility(View.VISIBLE);
            }
        }
        // The fields are passed here, so a freshly shown panel gets the last phrase even if it was
        // created just now.
        showInActiveFrame(currentText, selectedText);
    }

    /**
     * Sends the texts to the first visible child only; showFrame leaves at most one panel visible,
     * and every child must be a TranslateFrameBase or the cast throws.
     */
    private void showInActiveFrame(String currentText, String selectedText) {
        // get an active fragment
        for (int i = 0; i < containerTranslatorFrame.getChildCount(); i++) {
            if (containerTranslatorFrame.getChildAt(i).getVisibility() == View.VISIBLE) {
                ((TranslateFrameBase) containerTranslatorFrame.getChildAt(i)).showPhrase(currentText, selectedText);
                break;
            }
        }
    }

    /**
     * Needs both a package name and a component name from the config, or it only shows a restart
     * toast. The intent names that exact component, so if it is not installed the
     * ActivityNotFoundException branch resets the meta flag, re-enables the session when the
     * network is up, and offers to open the app's store page.
     */
    private void processText(String selectedText) {
        if (ConfigHolder.getConfig().getPackageName() != null && ConfigHolder.getConfig().getComponentName() != null) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_PROCESS_TEXT);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra(Intent.EXTRA_PROCESS_TEXT, selectedText);
            intent.setType("text/plain");
            intent.setComponent(new ComponentName(ConfigHolder.getConfig().getPackageName(), ConfigHolder.getConfig().getComponentName()));

            try {
                getMainActivity().startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                AppPreferences.setMetaInitialized(false);
                if (TextUtils2.isNetworkAvailable(getContext())) {
                    getMainActivity().setSessionEnabled();
                }

                new MaterialDialog.Builder(getContext())
                        .positiveColor(ThemeIcons.getIconColor())
                        .theme(DisplayDefaults.theme)
                        .title("Require")
                        .content(R.string.require_google_translate)
                        .positiveText(R.string.ok)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                try {
                                    // A market: link needs a store app; without one the web
                                    // address from resources is used with the same package name.
                                    getMainActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ConfigHolder.getConfig().getPackageName())));
                                } catch (ActivityNotFoundException anfe) {
                                    getMainActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getContext().getString(R.string.google_play) + ConfigHolder.getConfig().getPackageName())));
                                }
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        } else {
            SettingsStore.showToast(getContext(), R.string.require_restart);
        }
    }

    @Override
    public void onSearch(String text) {
        currentText = text;
    }

    /**
     * Expands the popup, then overwrites each stored text only when its argument is non-null, yet
     * forwards the arguments as given. For example, search("cat", null) stores currentText "cat"
     * and keeps the old selectedText, while the visible panel receives ("cat", null).
     */
    public void search(String currentText, String selectedText) {
        super.expand();
        if (currentText != null) {
            this.currentText = currentText;
        }
        if (selectedText != null) {
            this.selectedText = selectedText;
        }
        showInActiveFrame(currentText, selectedText);
    }

    @Override
    protected View getDragView() {
        return viewHeader;
    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * The null check covers calls made before the content view is bound or after unbinding. Only
     * the first visible panel is handled: the offline one refreshes its manager, and the online
     * one saves anything pending.
     */
    public void refreshActiveFrame() {
        if (containerTranslatorFrame != null) {
            for (int i = 0; i < containerTranslatorFrame.getChildCount(); i++) {
                View frame = containerTranslatorFrame.getChildAt(i);
                if (frame != null && frame.getVisibility() == View.VISIBLE) {
                    if (frame instanceof TranslatorOfflineFrame) {
                        ((TranslatorOfflineFrame) frame).refreshManager();
                    } else if (frame instanceof TranslatorGlosbeFrame) {
                        ((TranslatorGlosbeFrame) frame).saveIfPending();
                    }
                    return;
                }
            }
        }
    }

    @Override
    public MainActivity getMainActivity() {
        return ((MainActivity) getContext());
    }

    /**
     * Classes are compared exactly. If a child of the same class exists, it is made visible and
     * the passed instance is discarded; every other child is hidden. Only a new panel gets this
     * frame as its listener and is added, so each panel class is in the container at most once.
     */
    private void showFrame(TranslateFrameBase fragment) {
        boolean isInit = false;
        for (int i = 0; i < containerTranslatorFrame.getChildCount(); i++) {
            if (containerTranslatorFrame.getChildAt(i).getClass() == fragment.getClass()) {
                fragment = (TranslateFrameBase) containerTranslatorFrame.getChildAt(i);
                fragment.setVisibility(View.VISIBLE);
                isInit = true;
            } else {
                containerTranslatorFrame.getChildAt(i).setVisibility(View.GONE);
            }
        }
        if (!isInit) {
            fragment.setListener(this);
            containerTranslatorFrame.addView(fragment);
        }
    }

    /**
     * Type 0 edits the From language and any other value edits To. Both the show and OK handlers
     * act only when the container's child 0 is the online dictionary panel, which is true once tab
     * 0 has been selected first in createContentView.
     */
    private void showLanguageDialog(int type) {
        SelectLanguageFrame content = new SelectLanguageFrame(getContext());
        new MaterialDialog.Builder(getContext())
                .title("Select languages")
                .customView(content, false)
                .negativeText(R.string.cancel)
                .positiveText(R.string.ok)
                .positiveColor(ThemeIcons.getIconColor())
                .negativeColor(ThemeIcons.getIconColor())
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        if (containerTranslatorFrame.getChildAt(0) instanceof TranslatorGlosbeFrame) {
                            String code = content.getSelectedCode();
                            // With no language chosen, the code is null, and both the button text
                            // and the stored preference stay unchanged.
                            if (code != null) {
                                if (type == 0) {
                                    btnFrom.setText(code);
                                    AppPreferences.setGlosbeFrom(code);
                                } else {
                                    btnTo.setText(code);
                                    AppPreferences.setGlosbeTo(code);
                                }
                            }
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                    }
                })
                .showListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        if (containerTranslatorFrame.getChildAt(0) instanceof TranslatorGlosbeFrame) {
                            String language = type == 0 ? AppPreferences.getGlosbeFrom() : AppPreferences.getGlosbeTo();
                            // The list is loaded with the stored code for the side being edited,
                            // taken from the preferences rather than the button text.
                            content.loadLanguages(0, language);
                        }
                    }
                })
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                })
                .theme(DisplayDefaults.theme)
                .show();
    }

    /**
     * Acts on the first visible panel only and stops there.
     */
    @OnClick(R.id.btn_about_dictionary_dialog)
    void onAboutClick() {
        for (int i = 0; i < containerTranslatorFrame.getChildCount(); i++) {
            View frame = containerTranslatorFrame.getChildAt(i);
            if (frame.getVisibility() == View.VISIBLE) {
                if (frame instanceof TranslatorGlosbeFrame) {
                    // the online dictionary has no action here
                } else if (frame instanceof TranslatorOfflineFrame) {
                    ((TranslatorOfflineFrame) frame).toggleManager();
                }
                return;
            }
        }
    }

    /**
     * Only collapses the popup; the panels and the stored texts are kept for the next search.
     */
    @OnClick(R.id.btn_close_dictionary_dialog)
    void onCloseClick() {
        super.collapse();
    }

    @OnClick(R.id.btn_choose_from_translate_frame)
    void onFromClick() {
        showLanguageDialog(0);
    }

    @OnClick(R.id.btn_choose_to_translate_frame)
    void onToClick() {
        showLanguageDialog(1);
    }

    /**
     * The buttons are filled from the preferences with the sides swapped, then the preferences are
     * rewritten from the buttons. For example, From "en" and To "de" become From "de" and To "en"
     * in both the labels and the preferences.
     */
    @OnClick(R.id.btn_swap_translate_frame)
    void onSwapClick() {
        btnFrom.setText(AppPreferences.getGlosbeTo());
        btnTo.setText(AppPreferences.getGlosbeFrom());
        AppPreferences.setGlosbeFrom(btnFrom.getText());
        AppPreferences.setGlosbeTo(btnTo.getText());
    }
}
