/*
 * Shows card counts for new, learning, due and total cards. init inflates the layout, binds the
 * four text views through ButterKnife and adds the layout as the only child. It then has the
 * MainActivity component inject a presenter and registers this frame as that presenter's view. The
 * presenter pushes numbers in through the CountsView setters, while refresh and getValues only
 * forward requests to it.
 */
package com.obmelio.sep.view.frame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmelio.sep.R;
import com.obmelio.sep.contract.CountsView;
import com.obmelio.sep.presenter.StatisticsPresenter;
import com.obmelio.sep.view.activity.MainActivity;

public class MemoStatusFrame extends FrameLayout implements CountsView {
    StatisticsPresenter presenter;

    @BindView(R.id.txt_new_cards_memo_status)
    TextView txtNewCards;
    @BindView(R.id.txt_learning_phrase_cards_memo_status)
    TextView txtLeaningPhrases;
    @BindView(R.id.txt_due_for_review_cards_memo_status)
    TextView txtDueForReviews;
    @BindView(R.id.txt_total_cards_memo_status)
    TextView txtTotal;

    public MemoStatusFrame(Context context) {
        super(context);
        init();
    }

    public MemoStatusFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        View layout = View.inflate(getContext(), R.layout.memo_status_frame, null);
        ButterKnife.bind(this, layout);
        addView(layout);
        ((MainActivity) getContext()).getSyncComponent().injectMemoStatusFrame(this);
        presenter.setView(this);
    }

    public void refresh(){
        presenter.refresh();
    }

    /**
     * Returns whatever text the total view currently holds: the last value from setCountTotal, or
     * the layout's initial text.
     */
    public String getTotal(){
        return txtTotal.getText().toString();
    }

    public void getValues() {
        presenter.loadCounts();
    }

    @Override
    public void setCountDue(int count) {
        txtDueForReviews.setText(String.valueOf(count));
    }

    @Override
    public void setCountLearning(int count) {
        txtLeaningPhrases.setText(String.valueOf(count));
    }

    @Override
    public void setCountNew(int count) {
        txtNewCards.setText(String.valueOf(count));
    }

    @Override
    public void setCountTotal(int count) {
        txtTotal.setText(String.valueOf(count));
    }
}
