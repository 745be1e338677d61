/*
 * Chat screen: a message list in a RecyclerView, an input field and a send button, driven by an
 * injected MessagePresenter through the EditorView interface. showGlobalChat or showChatRoom must
 * run before use. They inject the presenter the first time, set the list direction and create a
 * new adapter, which starts a load. Scrolling to the first position asks for more messages from
 * the first entry's created value. New last entries scroll into view when the list is near its
 * end. Sending hides the keyboard and posts to the current room id, which is null in global chat.
 */
package com.obmelio.sep.view.frame;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmelio.sep.AppPreferences;
import com.obmelio.sep.R;
import com.obmelio.sep.contract.EditorView;
import com.obmelio.sep.model.CommentModel;
import com.obmelio.sep.presenter.MessagePresenter;
import com.obmelio.sep.view.activity.MainActivity;
import com.obmelio.sep.view.adapter.ChatAdapter;
import com.obmelio.sep.view.util.ThemeIcons;
import com.obmelio.sep.view.util.UiUtils;
import com.obmelio.sep.view.widget.CustomImageButton;
import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.iconics.IconicsDrawable;

public class ChatFrame extends FrameLayout implements EditorView {
    @BindView(R.id.btn_send_chatroom)
    ImageView btnSend;
    @BindView(R.id.edt_message_chatroom)
    EditText editText;
    @BindView(R.id.recycler_view_chat_room)
    RecyclerView recyclerView;
    @BindView(R.id.txt_message_chat_frame)
    TextView txtNoItem;
    private ChatAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Null in global chat. It also picks the view type in the adapter and is the room id used for
     * posts and mark-read clicks.
     */
    private String chatRoomId;

    /**
     * Null until showGlobalChat or showChatRoom injects it through the activity's notification
     * component.
     */
    MessagePresenter presenter;

    public ChatFrame(Context context) {
        super(context);
        init();
    }

    public ChatFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    // Loads more messages once the list is at its first position.
    private void onScrolled(int gone, int end) {
        if (layoutManager.findFirstVisibleItemPosition() == 0) {
            // An empty adapter loads with -1, the same starting value that setupAdapter uses.
            // Otherwise the created value of entry 0 marks where to continue.
            if (adapter.getItemCount() > 0) {
                presenter.loadMessages((adapter.getEntry(0)).getCreated());
            } else {
                presenter.loadMessages(-1);
            }

        }
    }

    private void init() {
        View view = inflate(this.getContext(), R.layout.chat_frame, null);
        ButterKnife.bind(this, view);
        this.addView(view);
        IconicsDrawable icon = new IconicsDrawable(getContext(), CommunityMaterial.Icon.cmd_send)
                .color(ThemeIcons.getAccentColor())
                .sizeRes(R.dimen.icon_big);
        btnSend.setImageDrawable(icon);
        layoutManager = new LinearLayoutManager(this.getContext());

        // Send starts disabled, and the watcher below enables it only while the field is not
        // empty.
        btnSend.setEnabled(false);
        // In the night theme, the input row (the edit text's parent) gets a darkened version of
        // the theme's input background color.
        if (AppPreferences.getThemeId() == R.style.AppTheme_Night) {
            int darkerColor = UiUtils.darken(ThemeIcons.resolveAttrColor(R.styleable.AppTheme_appInputBackground));
            ((View) editText.getParent()).setBackgroundColor(darkerColor);
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().equals("")) {
                    btnSend.setEnabled(false);
                } else
                    btnSend.setEnabled(true);
            }
        });
        // API 23 and above use View.setOnScrollChangeListener; older versions use
        // RecyclerView.setOnScrollListener. Both paths call the same onScrolled check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    onScrolled(scrollX, scrollY);
                }
            });
        } else {
            recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int x, int y) {
                    ChatFrame.this.onScrolled(x, y);
                }
            });
        }

        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Runs on every show call. It registers this view and attaches the layout manager, then
     * creates a new adapter that replaces any earlier one along with its entries. Finally it hides
     * the empty-state text and loads with -1.
     */
    private void setupAdapter() {
        this.presenter.setView(this);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.adapter = new ChatAdapter(this.getContext()) {
            @Override
            protected void bindEntry(CommentModel entry, TextView txtTitle, TextView txtDescription, AvatarView imgAvatar, CustomImageButton imgIcon, final int position) {
                // The entry is captured when the row is bound, so a later click marks that
                // comment's key as read in whatever chatRoomId holds at click time.
                final CommentModel comment = ChatFrame.this.adapter.getEntry(position);
                imgIcon.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ChatFrame.this.presenter.markRead(chatRoomId, comment.getKey());
                    }
                });
                ChatFrame.this.presenter.bindMessage(this.getItemViewType(position), entry, txtTitle, txtDescription, imgAvatar);
            }

            @Override
            public int getItemViewType(int position) {
                // Type 1 only in global chat, when the entry has a uid equal to getStreet() of the
                // activity's pending callback; every other case is 0. For example, inside any room
                // every row is type 0. bindMessage receives this type.
                return chatRoomId == null && getEntry(position).getUid() != null
                        && ChatFrame.this.getMainActivity().getPendingCallback() != null
                        && getEntry(position).getUid().equals(ChatFrame.this.getMainActivity().getPendingCallback().getStreet()) ? 1 : 0;
            }
        };
        this.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            // Scrolls to a newly added last item while the list is near its end.
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                int count = adapter.getItemCount();
                int visible = ChatFrame.this.layoutManager.findLastVisibleItemPosition();
                // For example, with 25 items after an insert at 24 and 20 last visible, 25 - 20 = 5 <
                // 10, so it scrolls. An insert that is not the last item never scrolls.
                if (count == positionStart + 1 && count - visible < 10) {
                    ChatFrame.this.recyclerView.smoothScrollToPosition(positionStart);
                }
            }
        });
        this.recyclerView.setAdapter(this.adapter);
        this.txtNoItem.setVisibility(GONE);
        this.presenter.loadMessages(-1);
    }

    @Override
    public Context getContext2() {
        return getContext();
    }

    @OnClick(R.id.btn_send_chatroom)
    void onSendClick() {
        // Assumes the context is an AppCompatActivity, the same host that getMainActivity casts to
        // MainActivity.
        UiUtils.hideKeyboard((android.support.v7.app.AppCompatActivity) getContext());
        presenter.postMessage(chatRoomId);
    }

    public void showGlobalChat() {
        this.chatRoomId = null;
        // Global chat draws position 0 at the top and pins the content to the bottom. showChatRoom
        // instead uses reverse layout, which draws position 0 at the bottom.
        this.layoutManager.setStackFromEnd(true);
        this.layoutManager.setReverseLayout(false);
        if (this.presenter == null) {
            this.getMainActivity().getNotificationComponent().inject(this);
        }

        // The query is reset before setupAdapter, so its -1 load starts after the reset.
        this.presenter.resetQuery();
        this.setupAdapter();
    }

    @Override
    public void show() {
    }

    @Override
    public void showMessage(String errorMsg) {
        UiUtils.showSnackbar(this, errorMsg);
    }

    @Override
    public void hide() {
    }

    @Override
    public void setCaption(String entry) {
        adapter.removeEntry(entry);
    }

    @Override
    public void save() {
        // Clearing the text fires the watcher, which disables the send button again.
        editText.setText("");
    }

    @Override
    public void clear() {
        // Shows the no_comments message. showItem and setupAdapter hide it again.
        txtNoItem.setText(R.string.no_comments);
        txtNoItem.setVisibility(VISIBLE);

    }

    @Override
    public void showItem(CommentModel entry) {
        // Adding the entry notifies the adapter observer, which scrolls to the entry when it is
        // the new last item and the list is near its end.
        this.adapter.addEntry(entry);
        this.txtNoItem.setVisibility(GONE);
    }

    public void showChatRoom(String chatRoomId) {
        this.layoutManager.setStackFromEnd(true);
        this.layoutManager.setReverseLayout(true);
        this.chatRoomId = chatRoomId;
        if (this.presenter == null) {
            this.getMainActivity().getNotificationComponent().inject(this);
        }

        // Asks for the room's comments before the adapter is created, and setupAdapter then also
        // calls loadMessages(-1).
        this.presenter.loadComments(chatRoomId);
        this.setupAdapter();
    }

    @Override
    public int getItems() {
        return adapter.getItemCount();
    }

    @Override
    public MainActivity getMainActivity() {
        return (MainActivity) this.getContext();
    }

    @Override
    public String getText() {
        // Returns the input with leading and trailing whitespace removed. The watcher above checks
        // the text without trimming.
        return editText.getText().toString().trim();
    }
}
