/*
 * Connects an OfflineDictionaryMangerFrame's annotated fields to views found under a given root,
 * and routes clicks on the add and help buttons to onImportDictionary and onHelpImportClick. The
 * constructor does every lookup at once and fails if a required ID is missing or has the wrong
 * type. It keeps the two clickable views so unbind can detach their listeners.
 */
package com.obmelio.sep.view.frame.translate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.obmelio.sep.R;
import com.obmelio.sep.view.widget.CustomImageButton;
import com.obmelio.sep.view.widget.CustomTextButton;

public class OfflineDictionaryMangerFrame_ViewBinding<T extends OfflineDictionaryMangerFrame> implements Unbinder {
    protected T target;
    /**
     * Held only so unbind can clear their click listeners.
     */
    private View importButton;
    private View helpButton;

    public OfflineDictionaryMangerFrame_ViewBinding(final T target, View view) {
        this.target = target;
        View importView = butterknife.internal.Utils.findRequiredView(view, R.id.btn_add_dictionary_offline_dictionary, "field 'btnAddDictionary' and method 'onImportDictionary'");
        target.btnAddDictionary = butterknife.internal.Utils.castView(importView, R.id.btn_add_dictionary_offline_dictionary, "field 'btnAddDictionary'", CustomTextButton.class);
        importButton = importView;
        // The debouncing listener suppresses rapid repeat clicks, so a double tap does not open
        // two choosers.
        importButton.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onImportDictionary();
            }
        });
        target.txtMessage = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.txt_message_offline_dictionary_manager, "field 'txtMessage'", TextView.class);
        target.containerDictionaryItem = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.view_container_dictionary_offline_dictionary_manage, "field 'containerDictionaryItem'", LinearLayout.class);
        View helpView = butterknife.internal.Utils.findRequiredView(view, R.id.btn_help_import_offline_dictionary_manager, "field 'btnHelpImport' and method 'onHelpImportClick'");
        target.btnHelpImport = butterknife.internal.Utils.castView(helpView, R.id.btn_help_import_offline_dictionary_manager, "field 'btnHelpImport'", CustomImageButton.class);
        helpButton = helpView;
        helpButton.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onHelpImportClick();
            }
        });
        target.txtHelpImport = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.txt_help_import_offline_dictionary_manager, "field 'txtHelpImport'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnAddDictionary = null;
        target.txtMessage = null;
        target.containerDictionaryItem = null;
        target.btnHelpImport = null;
        target.txtHelpImport = null;

        importButton.setOnClickListener(null);
        importButton = null;
        helpButton.setOnClickListener(null);
        helpButton = null;

        this.target = null;
    }
}
