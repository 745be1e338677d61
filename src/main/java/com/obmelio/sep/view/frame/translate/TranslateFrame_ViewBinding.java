/*
 * Binds TranslateFrame's annotated fields from its inflated layout and wires its five buttons to
 * the frame's click handlers through debounced listeners. The clickable views are kept in their
 * own fields so that unbind can detach their listeners after the target's fields are cleared.
 * unbind nulls every bound field, removes the listeners and drops the target, so a second call
 * throws.
 */
package com.obmelio.sep.view.frame.translate;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelio.sep.R;
import com.obmelio.sep.view.widget.CustomImageButton;
import com.obmelio.sep.view.widget.CustomTextButton;

import org.apmem.tools.layouts.FlowLayout;

public class TranslateFrame_ViewBinding<T extends TranslateFrame> implements Unbinder {
    protected T target;
    /**
     * These hold the clicked views separately from the target, because unbind nulls the target's
     * fields before it detaches the listeners.
     */
    private View aboutView;
    private View closeView;
    private View fromView;
    private View toView;
    private View swapView;

    public TranslateFrame_ViewBinding(final T target, View source) {
        this.target = target;

        // One local is reused for each clickable view: it is found once, cast to the field's type,
        // remembered in its own field, and then given a listener.
        View view;
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title_translator_fragment_dialog, "field 'txtTitle'", TextView.class);
        // findRequiredView throws if the layout lacks this id, and the quoted text naming the
        // field and method goes into that error.
        view = Utils.findRequiredView(source, R.id.btn_about_dictionary_dialog, "field 'btnAbout' and method 'onAboutClick'");
        target.btnAbout = Utils.castView(view, R.id.btn_about_dictionary_dialog, "field 'btnAbout'", CustomImageButton.class);
        aboutView = view;
        // Butter Knife's debouncing listener drops a click that arrives before clicks are
        // re-enabled after the previous one, so a fast double tap runs onAboutClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The listener uses the final constructor parameter, not this.target, so it keeps
                // working even though unbind later nulls this.target.
                target.onAboutClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_close_dictionary_dialog, "field 'btnClose' and method 'onCloseClick'");
        target.btnClose = Utils.castView(view, R.id.btn_close_dictionary_dialog, "field 'btnClose'", CustomTextButton.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
        // Views with no click handler are found and cast in one step and get no saved reference.
        target.containerTranslatorFrame = Utils.findRequiredViewAsType(source, R.id.container_translator_translate_frame, "field 'containerTranslatorFrame'", FrameLayout.class);
        target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout_translator_frame, "field 'flowLayout'", FlowLayout.class);
        target.translatorSettings = Utils.findRequiredViewAsType(source, R.id.view_settings_group_translate_frame, "field 'translatorSettings'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_choose_from_translate_frame, "field 'btnFrom' and method 'onFromClick'");
        target.btnFrom = Utils.castView(view, R.id.btn_choose_from_translate_frame, "field 'btnFrom'", CustomTextButton.class);
        fromView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFromClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_choose_to_translate_frame, "field 'btnTo' and method 'onToClick'");
        target.btnTo = Utils.castView(view, R.id.btn_choose_to_translate_frame, "field 'btnTo'", CustomTextButton.class);
        toView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onToClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_swap_translate_frame, "field 'btnSwap' and method 'onSwapClick'");
        target.btnSwap = Utils.castView(view, R.id.btn_swap_translate_frame, "field 'btnSwap'", CustomImageButton.class);
        swapView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSwapClick();
            }
        });
        target.viewHeader = Utils.findRequiredViewAsType(source, R.id.view_header_translate_frame, "field 'viewHeader'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already null and throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txtTitle = null;
        target.btnAbout = null;
        target.btnClose = null;
        target.containerTranslatorFrame = null;
        target.flowLayout = null;
        target.translatorSettings = null;
        target.btnFrom = null;
        target.btnTo = null;
        target.btnSwap = null;
        target.viewHeader = null;

        // Removing each listener stops a late click from reaching a frame whose fields are now
        // null.
        aboutView.setOnClickListener(null);
        aboutView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        fromView.setOnClickListener(null);
        fromView = null;
        toView.setOnClickListener(null);
        toView = null;
        swapView.setOnClickListener(null);
        swapView = null;

        // The target is cleared last, which is what makes the guard above reject a repeated
        // unbind.
        this.target = null;
    }
}
