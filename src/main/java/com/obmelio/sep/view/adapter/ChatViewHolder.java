/*
 * Holds the message text, timestamp, avatar and delete button of one chat row, looked up once by
 * id so binding code can reach them directly.
 */
package com.obmelio.sep.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obmelio.sep.R;
import com.obmelio.sep.view.frame.AvatarView;
import com.obmelio.sep.view.widget.CustomImageButton;

class ChatViewHolder extends RecyclerView.ViewHolder {
    public TextView messageText;
    public TextView timestampText;
    public AvatarView avatar;
    public CustomImageButton deleteButton;

    /**
     * Each lookup is cast, so the row layout must contain these ids with matching view types.
     */
    public ChatViewHolder(View itemView) {
        super(itemView);
        messageText = (TextView) itemView.findViewById(R.id.txt_message_chatitem);
        timestampText = (TextView) itemView.findViewById(R.id.txt_timestamp_chatitem);
        avatar = (AvatarView) itemView.findViewById(R.id.img_avatar_chatitem);
        deleteButton = (CustomImageButton) itemView.findViewById(R.id.btn_delele_chat_item);
    }
}
