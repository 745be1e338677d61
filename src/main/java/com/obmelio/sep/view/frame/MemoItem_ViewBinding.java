/*
 * Connects a MemoItem to the views of its inflated layout. The constructor looks up five text and
 * phrase views plus a delete button by id and stores them in the target's fields, and it wires the
 * button so a tap calls the target's onDeleteClick. unbind reverses all of this by clearing the
 * fields and the button's listener. It may run only once per binding, because it also clears its
 * own target reference.
 */
package com.obmelio.sep.view.frame;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelio.sep.R;
import com.obmelio.sep.view.frame.translate.PhraseFieldsFrame;
import com.obmelio.sep.view.widget.CustomImageButton;

public class MemoItem_ViewBinding<T extends MemoItem> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listener after the target's own field has been cleared.
     */
    private View deleteView;

    public MemoItem_ViewBinding(final T target, View source) {
        this.target = target;

        target.txtPhrase = Utils.findRequiredViewAsType(source, R.id.txt_phrase_item_memo, "field 'txtPhrase'", TextView.class);
        target.phraseFieldsFrame = Utils.findRequiredViewAsType(source, R.id.phrase_field_frame_item_memo, "field 'phraseFieldsFrame'", PhraseFieldsFrame.class);
        target.txtMeaning = Utils.findRequiredViewAsType(source, R.id.txt_meaning_item_memo, "field 'txtMeaning'", TextView.class);
        target.getTxtExampleTitle = Utils.findRequiredViewAsType(source, R.id.txt_example_title_item_memo, "field 'getTxtExampleTitle'", TextView.class);
        target.txtExample = Utils.findRequiredViewAsType(source, R.id.txt_example_item_memo, "field 'txtExample'", TextView.class);
        // The view is looked up once and used both for the field cast and as the click source; the
        // lookup fails when the layout lacks this id.
        View view = Utils.findRequiredView(source, R.id.btn_delele_item_memo, "field 'btnDelete' and method 'onDeleteClick'");
        target.btnDelete = Utils.castView(view, R.id.btn_delele_item_memo, "field 'btnDelete'", CustomImageButton.class);
        deleteView = view;
        // The debouncing listener drops a tap that follows another too closely, so a quick double
        // tap runs onDeleteClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeleteClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txtPhrase = null;
        target.phraseFieldsFrame = null;
        target.txtMeaning = null;
        target.getTxtExampleTitle = null;
        target.txtExample = null;
        target.btnDelete = null;

        deleteView.setOnClickListener(null);
        deleteView = null;

        // Clearing the target last is what makes a repeated unbind hit the exception above.
        this.target = null;
    }
}
