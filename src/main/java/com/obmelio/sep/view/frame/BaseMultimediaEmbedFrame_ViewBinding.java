/*
 * Fills BaseMultimediaEmbedFrame's button, container and description from a source view by id, and
 * routes button clicks to onOpenClick. The button is kept in viewOpenClose so unbind can detach
 * its listener. unbind also clears the fields, and a second call throws IllegalStateException.
 */
package com.obmelio.sep.view.frame;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelio.sep.R;

public class BaseMultimediaEmbedFrame_ViewBinding<T extends BaseMultimediaEmbedFrame> implements Unbinder {
    protected T target;

    private View viewOpenClose;

    public BaseMultimediaEmbedFrame_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_open_close_multimedia_embed, "field 'btnOpenClose' and method 'onOpenClick'");
        target.btnOpenClose = Utils.castView(view, R.id.btn_open_close_multimedia_embed, "field 'btnOpenClose'", Button.class);
        viewOpenClose = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous
        // one has been handled. A fast double tap therefore toggles the embed once instead of
        // opening and closing it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOpenClick();
            }
        });
        target.mainContainer = Utils.findRequiredViewAsType(source, R.id.main_container_multimedia_embed, "field 'mainContainer'", FrameLayout.class);
        target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description_multimedia_embed, "field 'txtDescription'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnOpenClose = null;
        target.mainContainer = null;
        target.txtDescription = null;

        // Detaching the listener drops the anonymous listener's reference to the target before
        // both references are cleared.
        viewOpenClose.setOnClickListener(null);
        viewOpenClose = null;

        this.target = null;
    }
}
