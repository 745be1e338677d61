/*
 * Inflates the chat_fragment layout as this frame's child and switches its ChatFrame to the global
 * chat while that view is being built.
 */
package com.obmelio.sep.view.fragment;

import android.content.Context;
import android.view.View;

import com.obmelio.sep.R;
import com.obmelio.sep.view.frame.ChatFrame;

public class ChatFragment extends BaseFrameFragment {
    ChatFrame chatFrame;
    public ChatFragment(Context context) {
        super(context);
    }

    @Override
    protected View getMainView() {
        View mainView = inflate(getContext(), R.layout.chat_fragment, null);
        chatFrame = (ChatFrame) mainView.findViewById(R.id.chatframe_chatfragment);
        chatFrame.showGlobalChat();

        return mainView;
    }
}
