/*
 * Fills ChatFrame's send button, input, list and empty-state text from a source view by id, and
 * routes send clicks to onSendClick. castView throws when the send view is not an ImageView, and
 * the message names the field. unbind clears the fields and the click listener, and a second call
 * throws IllegalStateException.
 */
package com.obmelio.sep.view.frame;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obmelio.sep.R;

public class ChatFrame_ViewBinding<T extends ChatFrame> implements Unbinder {
    protected T target;

    private View viewSend;

    public ChatFrame_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_send_chatroom, "field 'btnSend' and method 'onSendClick'");
        target.btnSend = Utils.castView(view, R.id.btn_send_chatroom, "field 'btnSend'", ImageView.class);
        viewSend = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous
        // one has been handled, so a fast double tap calls onSendClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSendClick();
            }
        });
        target.editText = Utils.findRequiredViewAsType(source, R.id.edt_message_chatroom, "field 'editText'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_chat_room, "field 'recyclerView'", RecyclerView.class);
        target.txtNoItem = Utils.findRequiredViewAsType(source, R.id.txt_message_chat_frame, "field 'txtNoItem'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnSend = null;
        target.editText = null;
        target.recyclerView = null;
        target.txtNoItem = null;

        // Detaching the listener drops its reference to the frame. viewSend is then cleared so the
        // button is no longer held.
        viewSend.setOnClickListener(null);
        viewSend = null;

        this.target = null;
    }
}
