/*
 * Shows one saved memo as a row with its phrase, phrase fields, meaning, an optional example and a
 * delete button. setValues fills the views from a ListingModel. The delete button passes the shown
 * phrase text to the MessageListener, so setListener must be called before the button can be
 * pressed.
 */
package com.obmelio.sep.view.frame;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmelio.sep.R;
import com.obmelio.sep.model.ListingModel;
import com.obmelio.sep.view.frame.translate.PhraseFieldsFrame;
import com.obmelio.sep.view.util.ThemeIcons;
import com.obmelio.sep.view.util.UiUtils;
import com.obmelio.sep.view.widget.CustomImageButton;

import java.util.ArrayList;
import java.util.List;

public class MemoItem extends FrameLayout {
    @BindView(R.id.txt_phrase_item_memo)
    TextView txtPhrase;
    @BindView(R.id.phrase_field_frame_item_memo)
    PhraseFieldsFrame phraseFieldsFrame;
    @BindView(R.id.txt_meaning_item_memo)
    TextView txtMeaning;
    @BindView(R.id.txt_example_title_item_memo)
    TextView getTxtExampleTitle;
    @BindView(R.id.txt_example_item_memo)
    TextView txtExample;
    @BindView(R.id.btn_delele_item_memo)
    CustomImageButton btnDelete;
    private MessageListener listener;

    public MemoItem(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        View view = inflate(getContext(), R.layout.item_memo_list, null);
        ButterKnife.bind(this, view);
        // btnDelete exists only after bind, so the icon is set here, before the view is attached.
        btnDelete.setImage(ThemeIcons.getCloseIcon());
        addView(view);
    }

    @OnClick(R.id.btn_delele_item_memo)
    void onDeleteClick() {
        // The text sent is what setValues put in txtPhrase, taken from the memo's getCoverUrl.
        listener.onMemoSelected(txtPhrase.getText().toString());
    }

    public void setListener(MessageListener listener) {
        this.listener = listener;
    }

    public void setValues(ListingModel memo) {
        txtPhrase.setText(memo.getCoverUrl());
        phraseFieldsFrame.setPhraseFields(memo.getTitle());
        List<String> audios = memo.getTags();
        // Null tags become an empty list, so the frame never receives null.
        if (audios != null) phraseFieldsFrame.setAudios(audios);
            else phraseFieldsFrame.setAudios(new ArrayList<String>());
        txtMeaning.setText(UiUtils.fromHtml(memo.getSummary()));
        // A slug is shown as HTML under a visible example title; without one the title is hidden.
        if (memo.getSlug() != null) {
            getTxtExampleTitle.setVisibility(View.VISIBLE);
            txtExample.setText(UiUtils.fromHtml(memo.getSlug()));
        } else getTxtExampleTitle.setVisibility(View.GONE);

    }
}
