/*
 * Fills the four count fields of a MemoStatusFrame by id from its inflated layout, failing when a
 * view is missing or has the wrong type. unbind clears those fields and its own target, so a
 * second call throws IllegalStateException.
 */
package com.obmelio.sep.view.frame;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obmelio.sep.R;

public class MemoStatusFrame_ViewBinding<T extends MemoStatusFrame> implements Unbinder {
    protected T target;

    public MemoStatusFrame_ViewBinding(T target, View source) {
        this.target = target;

        target.txtNewCards = Utils.findRequiredViewAsType(source, R.id.txt_new_cards_memo_status, "field 'txtNewCards'", TextView.class);
        target.txtLeaningPhrases = Utils.findRequiredViewAsType(source, R.id.txt_learning_phrase_cards_memo_status, "field 'txtLeaningPhrases'", TextView.class);
        target.txtDueForReviews = Utils.findRequiredViewAsType(source, R.id.txt_due_for_review_cards_memo_status, "field 'txtDueForReviews'", TextView.class);
        target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txt_total_cards_memo_status, "field 'txtTotal'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txtNewCards = null;
        target.txtLeaningPhrases = null;
        target.txtDueForReviews = null;
        target.txtTotal = null;

        // Dropping the target reference is what the null check above relies on to reject a
        // repeated unbind.
        this.target = null;
    }
}
