/*
 * Sentence translation through an online service, with source and target language buttons backed
 * by AppPreferences. requestTranslation makes two chained HTTP calls: first it posts the
 * configured client credentials to get an access token, then it sends the URL-encoded input text
 * with that token as a bearer header and writes the reply into the output field. Failures at
 * either step end in updateConnectionStatus, which hides the spinner and shows a no-connection
 * message only when the network is down. search runs a translation only for a new non-null
 * sentence, so repeated calls with the same text do not refetch. getMainView hides the inherited
 * translate button's container and uses this frame's own Go button instead.
 */
package com.obmelio.sep.view.frame.translate;

import android.content.DialogInterface;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import okhttp3.FormBody;
import okhttp3.Request;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obmelio.sep.R;
import com.obmelio.sep.ConfigHolder;
import com.obmelio.sep.AppPreferences;
import com.obmelio.sep.view.util.DisplayDefaults;
import com.obmelio.sep.view.util.HttpFetcher;
import com.obmelio.sep.view.util.ThemeIcons;
import com.obmelio.sep.view.util.UiUtils;
import com.obmelio.sep.view.widget.CustomImageButton;
import com.obmelio.sep.view.widget.CustomTextButton;
import com.obmelio.util.Logger;
import com.obmelio.sep.NetworkUtils;
import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.iconics.IconicsDrawable;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class TranslatorSentenceFrame extends TranslateFrameBase {
    @BindView(R.id.btn_go_translator_sentence)
    CustomTextButton btnGo;
    @BindView(R.id.btn_swap_translator_sentence)
    CustomImageButton btnSwap;
    @BindView(R.id.btn_choose_from_translator_sentence)
    CustomTextButton btnFrom;
    @BindView(R.id.btn_choose_to_translator_sentence)
    CustomTextButton btnTo;
    @BindView(R.id.edt_from_translator_sentence)
    EditText edtFrom;
    @BindView(R.id.edt_to_translator_sentence)
    EditText edtTo;
    @BindView(R.id.avloading_translator_sentence)
    ProgressBar loadingIndicator;

    private void updateConnectionStatus() {
        // A failed request with the network up leaves the output empty rather than showing an
        // error text.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            edtTo.setText(R.string.error_no_connection);
        } else {
            edtTo.setText("");
        }
        loadingIndicator.setVisibility(GONE);
    }

    @OnClick(R.id.btn_swap_translator_sentence)
    void onSwapClick() {
        // The buttons are filled from the swapped preferences and their text is then written back,
        // so from "en" and to "de" become "de" and "en" in both places.
        btnFrom.setText(AppPreferences.getSentenceTo());
        btnTo.setText(AppPreferences.getSentenceFrom());
        AppPreferences.setSentenceFrom(btnFrom.getText());
        AppPreferences.setSentenceTo(btnTo.getText());
    }

    @OnClick(R.id.btn_choose_from_translator_sentence)
    void onFromClick() {
        showLanguageDialog(0);
    }

    @OnClick(R.id.btn_choose_to_translator_sentence)
    void onToClick() {
        showLanguageDialog(1);
    }

    @OnClick(R.id.btn_go_translator_sentence)
    void onGoClick() {
        requestTranslation();
    }

    /**
     * Index 0 edits the source language and index 1 the target; the same frame serves both.
     */
    private void showLanguageDialog(final int index) {
        final SelectLanguageFrame languageFrame = new SelectLanguageFrame(getContext());
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
        builder.title("Select languages")
                .customView(languageFrame, false)
                .negativeText(R.string.cancel)
                .positiveText(R.string.ok)
                .positiveColor(ThemeIcons.getIconColor())
                .negativeColor(ThemeIcons.getIconColor())
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        String selected = languageFrame.getSelectedCode();
                        // A null selection leaves both the button and the preference unchanged.
                        if (selected != null) {
                            if (index == 0) {
                                btnFrom.setText(selected);
                                AppPreferences.setSentenceFrom(selected);
                            } else {
                                btnTo.setText(selected);
                                AppPreferences.setSentenceTo(selected);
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
                        String lang;
                        if (index == 0) {
                            lang = AppPreferences.getSentenceFrom();
                        } else {
                            lang = AppPreferences.getSentenceTo();
                        }
                        // The current preference is passed in when the dialog shows, so the list
                        // opens on the language already chosen.
                        languageFrame.loadLanguages(1, lang);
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

    private void requestTranslation() {
        UiUtils.requestWriteStoragePermission((AppCompatActivity) getContext());
        // The spinner stays visible until one of the fetch callbacks hides it.
        loadingIndicator.setVisibility(VISIBLE);
        edtTo.setText("");
        // Token request as a form body with a client-credentials grant.
        FormBody body = new FormBody.Builder().add("scope", "http://api.microsofttranslator.com")
                .add("grant_type", "client_credentials")
                .add("client_secret", ConfigHolder.getConfig().getClientSecret())
                .add("client_id", ConfigHolder.getConfig().getClientId()).build();

        Request request = new Request.Builder().url("https://datamarket.accesscontrol.windows.net/v2/OAuth2-13").post(body).build();
        HttpFetcher.fetch(new HttpFetcher.FetchListener() {
            @Override
            public void onError() {
                updateConnectionStatus();
            }

            @Override
            public void onResult(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // A reply without access_token is handled like a failed connection.
                    if (json.has("access_token")) {
                        String token = json.getString("access_token");
                        // The request carries only the target language and the input text,
                        // URL-encoded as UTF-8.
                        String url = String.format("https://api.microsofttranslator.com/V2/Http.svc/Translate?to=%s&text=%s",
                                AppPreferences.getSentenceTo(),
                                URLEncoder.encode(edtFrom.getText().toString(), "UTF-8"));
                        Request request = new Request.Builder().url(url).header("Authorization", "Bearer " + token).build();
                        HttpFetcher.fetch(new HttpFetcher.FetchListener() {
                            @Override
                            public void onError() {
                                updateConnectionStatus();
                            }

                            @Override
                            public void onResult(String result) {
                                // The reply body goes through the HTML converter before it is
                                // shown.
                                edtTo.setText(UiUtils.fromHtml(result));
                                loadingIndicator.setVisibility(GONE);
                            }
                        }, request);
                    } else {
                        updateConnectionStatus();
                    }
                } catch (JSONException e) {
                    Logger.logThrowable(e);
                    updateConnectionStatus();
                } catch (UnsupportedEncodingException e) {
                    Logger.logThrowable(e);
                }
            }
        }, request);
    }

    @Override
    protected void search(String text, String sentence) {
        // Only the sentence argument is used; null is ignored and text equal to currentText is not
        // translated again.
        if (sentence != null) {
            if (!sentence.equals(currentText)) {
                currentText = sentence;
                edtFrom.setText(sentence);
                requestTranslation();
            }
        }
    }

    @Override
    protected void showEmpty() {
    }

    @Override
    protected View getMainView() {
        ((View) translateButton.getParent()).setVisibility(View.GONE);

        View v = inflate(getContext(), R.layout.translator_sentence, null);
        ButterKnife.bind(this, v);

        // In the night theme both text fields get a darkened input background.
        if (AppPreferences.getThemeId() == R.style.AppTheme_Night) {
            int background = UiUtils.darken(ThemeIcons.resolveAttrColor(R.styleable.AppTheme_appInputBackground));
            edtFrom.setBackgroundColor(background);
            edtTo.setBackgroundColor(background);
        }

        btnFrom.setText(AppPreferences.getSentenceFrom());
        btnTo.setText(AppPreferences.getSentenceTo());

        btnSwap.setImage(new IconicsDrawable(getContext(), CommunityMaterial.Icon.cmd_swap_horizontal).sizeRes(R.dimen.icon_big).color(ThemeIcons.getIconColor()));
        btnGo.setText("GO");

        loadingIndicator.setVisibility(GONE);

        return v;
    }

    protected TranslatorSentenceFrame() {
        super(null);
    }
}
