/*
 * RecyclerView adapter for chat messages held in an EntryList and found by key. Entries are
 * inserted after the entry named by their previous-child key, or removed by key, each with the
 * matching item notification. Each bind sets the text, resets the delete button to hidden and
 * tints the bubble in the night theme. It also wires a click that toggles that button on the
 * author's own messages, then hands the row's views to the subclass. The context must be a
 * MainActivity, since the click handler casts it.
 */
package com.obmelio.sep.view.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obmelio.sep.AppPreferences;
import com.obmelio.sep.R;
import com.obmelio.sep.model.CommentModel;
import com.obmelio.sep.view.activity.MainActivity;
import com.obmelio.sep.view.util.ThemeIcons;
import com.obmelio.sep.view.util.UiUtils;
import com.obmelio.sep.view.frame.AvatarView;
import com.obmelio.sep.view.widget.CustomImageButton;

public abstract class ChatAdapter extends RecyclerView.Adapter {
    EntryList entries;
    protected int layoutRes;
    private Context context;
    private int tintColor;

    public ChatAdapter(Context context) {
        this.context = context;
        layoutRes = R.layout.chat_item_other;
        this.entries = new EntryList();
    }

    public CommentModel getEntry(int position) {
        return entries.get(position);
    }

    public ChatViewHolder createChatViewHolder(ViewGroup parent, int viewType) {
        ViewGroup itemView;
        // View type 1 inflates the self layout, and any other value inflates the other layout;
        // attachToRoot is false because RecyclerView attaches rows itself.
        if (viewType == 1) {
            itemView = (ViewGroup) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.chat_item_self, parent, false);
        } else {
            itemView = (ViewGroup) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.chat_item_other, parent, false);
        }
        return new ChatViewHolder(itemView);
    }

    public void addEntry(CommentModel entry) {
        int insertPosition;
        // With entries [a, b] and a new c whose previous key is a, c goes to index 1, giving [a,
        // c, b]. A null previous key, or one not in the list (indexOf gives -1, plus 1 is 0), puts
        // the entry first.
        if (entry.getPreviousChildKey() != null) {
            insertPosition = entries.indexOf(entry.getPreviousChildKey()) + 1;
        } else {
            insertPosition = 0;
        }
        entries.insert(entry, insertPosition);
        notifyItemInserted(insertPosition);
    }

    protected abstract void bindEntry(CommentModel commentModel, TextView textView, TextView textView2,
                                      AvatarView avatarView, CustomImageButton customImageButton, int i);

    public void removeEntry(String key) {
        // A missing key gives -1: nothing is removed or reported.
        int index = entries.indexOf(key);
        if (index >= 0) {
            entries.remove(index);
            notifyItemRemoved(index);
        }
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override
    public long getItemId(int position) {
        // Item IDs come from the key's hash code, so they follow the message rather than its
        // position.
        return entries.get(position).getKey().hashCode();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final CommentModel entry = getEntry(position);
        ((ChatViewHolder) holder).messageText.setText(entry.getText());
        ((ChatViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry's uid is compared with getStreet of the activity's pending callback;
                // with no pending callback the comparison value stays null.
                String chatwithuid = null;
                if (((MainActivity) context).getPendingCallback() != null) {
                    chatwithuid = ((MainActivity) context).getPendingCallback().getStreet();
                }
                // only the author's own messages can show the delete button
                if (entry != null && entry.getUid().equals(chatwithuid)) {
                    // 8 is View.GONE: a hidden button is shown with the close icon, and a visible
                    // one is hidden again.
                    if (((ChatViewHolder) holder).deleteButton.getVisibility() == 8) {
                        ((ChatViewHolder) holder).deleteButton.setImage(ThemeIcons.getCloseIcon());
                        ((ChatViewHolder) holder).deleteButton.setVisibility(View.VISIBLE);
                        return;
                    }
                    ((ChatViewHolder) holder).deleteButton.setVisibility(View.GONE);
                }
            }
        });
        ((ChatViewHolder) holder).deleteButton.setVisibility(View.GONE);

        // The darkened input-background colour is computed on the first night-theme bind and
        // cached in tintColor, where 0 means not yet computed.
        if (AppPreferences.getThemeId() == R.style.AppTheme_Night) {
            if (this.tintColor == 0) {
                this.tintColor = UiUtils.darken(ThemeIcons.resolveAttrColor(R.styleable.AppTheme_appInputBackground));
            }
            ((ChatViewHolder) holder).messageText.getBackground().setColorFilter(this.tintColor, PorterDuff.Mode.SRC_ATOP);
        }
        // bindEntry runs last, so a subclass can override the text, button and tint set above.
        bindEntry(entry, ((ChatViewHolder) holder).messageText, ((ChatViewHolder) holder).timestampText,
                ((ChatViewHolder) holder).avatar, ((ChatViewHolder) holder).deleteButton, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createChatViewHolder(parent, viewType);
    }
}
