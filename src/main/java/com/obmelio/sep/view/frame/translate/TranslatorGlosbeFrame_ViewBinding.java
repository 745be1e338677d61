/*
 * Binds the frame's fields to views in its inflated layout by id, and routes save button clicks to
 * onSaveClick. unbind clears those fields and the listener so the views can be released.
 */
package com.obmelio.sep.view.frame.translate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelio.sep.R;

public class TranslatorGlosbeFrame_ViewBinding<T extends TranslatorGlosbeFrame> implements Unbinder {

    protected T target;

    /**
     * Kept separately so unbind can remove the click listener after the target's field is nulled.
     */
    private View btnSaveView;

    public TranslatorGlosbeFrame_ViewBinding(final T target, View source) {
        this.target = target;

        // A missing view, or one of the wrong type, throws an exception whose message uses the
        // quoted field description.
        target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message_translator_glosbe, "field 'txtMessage'",
                TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_translator_glosbe,
                "field 'recyclerView'", RecyclerView.class);
        target.loadingIndicatorView = Utils.findRequiredView(source, R.id.avloading_translator_glosbe,
                "field 'loadingIndicatorView'");
        btnSaveView = target.btnSave = Utils.findRequiredView(source, R.id.btn_save_translator_glosbe,
                "field 'btnSave' and method 'onSaveClick'");
        // The debouncing listener drops rapid repeat clicks, so a double tap triggers one save.
        btnSaveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSaveClick();
            }
        });
    }

    @Override
    public void unbind() {
        // releases the views bound in the constructor
        T target = this.target;
        // A second unbind call returns here because target was already cleared.
        if (target == null) {
            return;
        }
        target.txtMessage = null;
        target.recyclerView = null;
        target.loadingIndicatorView = null;
        target.btnSave = null;
        // Removing the listener drops the anonymous class's reference to the target.
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
        this.target = null;
    }
}
