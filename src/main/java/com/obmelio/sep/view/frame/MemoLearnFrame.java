/*
 * Runs a flashcard review session inside a sliding popup. createContentView builds the layout and
 * routes every button tap to onClick. On first use, expand injects and attaches the presenter; on
 * every call it resets the view and asks the presenter to start. The presenter then drives the
 * view through showProgress, showCard and showEmpty, and each ease button reports an answer back
 * to it. A card is shown front first, and the flip button reveals the back and the answer options
 * until the next showCard hides them again.
 */
package com.obmelio.sep.view.frame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.obmelio.sep.R;
import com.obmelio.sep.contract.ReviewView;
import com.obmelio.sep.model.ListingModel;
import com.obmelio.sep.presenter.StudyPresenter;
import com.obmelio.sep.view.activity.MainActivity;
import com.obmelio.sep.view.util.UiUtils;
import com.obmelio.sep.view.frame.translate.PhraseFieldsFrame;
import com.obmelio.sep.view.widget.CustomTextButton;

public class MemoLearnFrame extends SlidingPopupFrame implements View.OnClickListener, ReviewView {
    /**
     * Package-visible so the injector can fill it; it stays null until the first expand.
     */
    StudyPresenter presenter;

    private View viewHeader;
    private TextView txtMessage;
    private View viewMain;
    private MemoStatusFrame statusFrame;
    private TextView txtPhrase;
    private PhraseFieldsFrame phraseFieldsFrame;
    private TextView txtExampleTitle;
    private TextView txtExample;
    private TextView txtMeaning;
    private View viewBack;
    private CustomTextButton btnClose;
    private CustomTextButton btnFlipCard;
    private CustomTextButton btnEase1;
    private CustomTextButton btnEase2;
    private CustomTextButton btnEase3;
    private CustomTextButton btnEase4;
    private View answerOptions;

    /**
     * Fixed button captions that showCard puts above each interval string.
     */
    private final String againLabel = "AGAIN";
    private final String hardLabel = "HARD";
    private final String goodLabel = "GOOD";
    private final String easyLabel = "EASY";

    public MemoLearnFrame(Context context) {
        super(context);
    }

    public MemoLearnFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createContentView() {
        View layout = View.inflate(getContext(), R.layout.memo_learn_frame, null);

        txtMessage = (TextView) layout.findViewById(R.id.txt_message_memo_learn_frame);
        viewMain = layout.findViewById(R.id.view_main_memo_learn_frame);
        statusFrame = (MemoStatusFrame) layout.findViewById(R.id.memo_status_frame_memo_learn);
        txtPhrase = (TextView) layout.findViewById(R.id.txt_phrase_memo_learn_frame);
        phraseFieldsFrame = (PhraseFieldsFrame) layout.findViewById(R.id.phrase_field_frame_memo_learn_frame);
        txtExampleTitle = (TextView) layout.findViewById(R.id.txt_example_title_memo_learn_frame);
        txtExample = (TextView) layout.findViewById(R.id.txt_example_memo_learn_frame);

        txtMeaning = (TextView) layout.findViewById(R.id.txt_meaning_memo_learn_frame);
        viewBack = layout.findViewById(R.id.view_back_memo_learn_frame);
        btnClose = (CustomTextButton) layout.findViewById(R.id.btn_close_memo_learn_frame);
        // The shared close string resource is upper-cased at runtime for this button.
        btnClose.setText(getResources().getString(R.string.close).toUpperCase());
        btnClose.setOnClickListener(this);
        btnFlipCard = (CustomTextButton) layout.findViewById(R.id.btn_flip_card_memo_learn);
        btnFlipCard.setOnClickListener(this);
        btnEase1 = (CustomTextButton) layout.findViewById(R.id.btn_ease1_memo_learn_frame);
        btnEase2 = (CustomTextButton) layout.findViewById(R.id.btn_ease2_memo_learn_frame);
        btnEase3 = (CustomTextButton) layout.findViewById(R.id.btn_ease3_memo_learn_frame);
        btnEase4 = (CustomTextButton) layout.findViewById(R.id.btn_ease4_memo_learn_frame);
        btnEase1.setOnClickListener(this);
        btnEase2.setOnClickListener(this);
        btnEase3.setOnClickListener(this);
        btnEase4.setOnClickListener(this);
        btnFlipCard.setText(R.string.memo_show_answer);
        answerOptions = layout.findViewById(R.id.view_answer_options_memo_learn_frame);
        // Answer options start hidden, so only the flip button is offered until the answer is
        // shown.
        answerOptions.setVisibility(GONE);

        viewHeader = layout.findViewById(R.id.view_header_memo_learn_frame);

        return layout;
    }

    @Override
    public void showProgress(int cardNews, int cardLearning, int cardRev){
        // Forwards the three counts straight to the status frame, which renders each one as plain
        // digits.
        statusFrame.setCountNew(cardNews);
        statusFrame.setCountLearning(cardLearning);
        statusFrame.setCountDue(cardRev);
    }

    @Override
    public void showCard(ListingModel card, String ease1, String ease2, String ease3, String ease4){
        // Resets the card to its front side, undoing any earlier flip.
        viewBack.setVisibility(GONE);
        answerOptions.setVisibility(GONE);
        btnFlipCard.setVisibility(VISIBLE);

        txtPhrase.setText(card.getCoverUrl());
        phraseFieldsFrame.setPhraseFields(card.getTitle());
        phraseFieldsFrame.setAudios(card.getTags());
        // Without a slug the example title is hidden and the example text is cleared, so no text
        // from the previous card remains.
        if(card.getSlug() != null){
            txtExampleTitle.setVisibility(VISIBLE);
            txtExample.setText(UiUtils.fromHtml(card.getSlug()));
        }
        else {
            txtExampleTitle.setVisibility(GONE);
            txtExample.setText(null);
        }

        txtMeaning.setText(UiUtils.fromHtml(card.getSummary()));

        // Each interval string becomes the second line of its button: for example, ease1 "10m"
        // gives "AGAIN\n10m". A null interval hides that button, so a card can offer fewer than
        // four answers.
        if(ease1 != null){
            btnEase1.setText(againLabel + "\n" + ease1);
            btnEase1.setVisibility(VISIBLE);
        }
        else btnEase1.setVisibility(GONE);


        if(ease2 != null) {
            btnEase2.setText(hardLabel + "\n" + ease2);
            btnEase2.setVisibility(VISIBLE);
        }
        else btnEase2.setVisibility(GONE);

        if(ease3 != null)
        {
            btnEase3.setText(goodLabel + "\n" + ease3);
            btnEase3.setVisibility(VISIBLE);
        }
        else btnEase3.setVisibility(GONE);

        if(ease4 != null) {
            btnEase4.setText(easyLabel + "\n" + ease4);
            btnEase4.setVisibility(VISIBLE);
        }
        else btnEase4.setVisibility(GONE);
    }

    /**
     * Hands the header to the sliding base class as its drag view.
     */
    @Override
    protected View getDragView() {
        return viewHeader;
    }

    @Override
    public void expand() {
        super.expand();

        // Runs only on the first expand. The injection must assign presenter, because setView is
        // called on it at once.
        if(presenter == null){
            ((MainActivity) getContext()).getSyncComponent().injectMemoLearnFrame(this);
            presenter.setView(this);
        }

        // Undoes a previous showEmpty so the card area is visible again before the new session
        // starts.
        txtMessage.setVisibility(GONE);
        viewMain.setVisibility(VISIBLE);

        // Makes the status frame ask its own presenter for fresh counts.
        statusFrame.getValues();

        presenter.start();
    }

    @Override
    public void showEmpty(){
        // Swaps the card area for the finish message and hides both the answer options and the
        // flip button.
        txtMessage.setText(R.string.finish_memo_learn);
        txtMessage.setVisibility(VISIBLE);
        viewMain.setVisibility(GONE);
        answerOptions.setVisibility(GONE);
        btnFlipCard.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close_memo_learn_frame:
                collapse();
                break;
            case R.id.btn_flip_card_memo_learn:
                // v is the flip button itself; it stays hidden until the next showCard shows it
                // again.
                v.setVisibility(GONE);
                viewBack.setVisibility(VISIBLE);
                answerOptions.setVisibility(VISIBLE);
                break;
            case R.id.btn_ease1_memo_learn_frame:
                presenter.answerAgain();
                break;
            case R.id.btn_ease2_memo_learn_frame:
                presenter.answerGood();
                break;
            case R.id.btn_ease3_memo_learn_frame:
                presenter.answerEasy();
                break;
            case R.id.btn_ease4_memo_learn_frame:
                presenter.answerHard();
                break;
        }
    }
}
