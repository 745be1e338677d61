/*
 * Sliding popup that shows the chat room for a given comment string inside the
 * comment_fragment_dialog layout. createContentView inflates the layout and keeps the header, chat
 * and close button in fields. The header serves as the drag view. showComment expands the popup
 * before pointing the ChatFrame at the comment, and the close button collapses it again.
 */
package com.obmelio.sep.view.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.obmelio.sep.R;
import com.obmelio.sep.view.util.UiUtils;
import com.obmelio.sep.view.frame.ChatFrame;
import com.obmelio.sep.view.frame.SlidingPopupFrame;
import com.obmelio.sep.view.widget.CustomTextButton;

public class CommentFrame extends SlidingPopupFrame {
    private String comment;
    private ChatFrame chatFrame;
    private CustomTextButton closeButton;
    private View headerView;

    public CommentFrame(Context context) {
        super(context);
    }

    public CommentFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View getDragView() {
        return headerView;
    }

    @Override
    protected View createContentView() {
        View contentView = inflate(getContext(), R.layout.comment_fragment_dialog, null);

        headerView = contentView.findViewById(R.id.view_header_comment_fragment);
        chatFrame = (ChatFrame)contentView.findViewById(R.id.chatframe_comment_dialog);
        closeButton = (CustomTextButton)contentView.findViewById(R.id.btn_close_comment_dialog);
        closeButton.setText("CLOSE");
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapses first, then hides the keyboard; the cast requires this frame's context
                // to be an AppCompatActivity, otherwise the click throws ClassCastException.
                collapse();
                //Hide keyboard
                UiUtils.hideKeyboard((android.support.v7.app.AppCompatActivity) getContext());
            }
        });

        return contentView;
    }

    public void showComment(final String comment) {
        super.expand();

        this.comment = comment;
        chatFrame.showChatRoom(this.comment);
    }
}
