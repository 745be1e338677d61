/*
 * Robolectric tests for the global chat room and a lesson's comment panel, run on databases set up
 * through AppHost. openChat starts the main activity, picks the chat entry and waits until
 * messages load into a RecyclerView backed by ChatAdapter. post types into the message field and
 * presses send, and messages reads the texts back in adapter order. value reads one database path
 * once through a single-value listener. The activity field is set by openChat or by the test
 * itself and is used by later steps, and a user signs up before any post is expected to go
 * through.
 */
package com.obmelio.sep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.obmelio.sep.view.activity.MainActivity;
import com.obmelio.sep.view.adapter.ChatAdapter;
import com.obmelio.sep.view.frame.LessonItemView;
import com.obmelio.util.FirebaseProvider;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The global chat and a lesson's comments. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Set by openChat or by the comment test before it is used.
     */
    MainActivity activity;

    static List<String> messages(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        ChatAdapter adapter = (ChatAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            texts.add(adapter.getEntry(i).getText());
        }
        return texts;
    }

    /**
     * Idling after the click lets its effects run before the caller asserts.
     */
    static void click(View view) {
        view.performClick();
        AppHost.idle();
    }

    static void post(View chat, String text) {
        ((EditText) chat.findViewById(R.id.edt_message_chatroom)).setText(text);
        click(chat.findViewById(R.id.btn_send_chatroom));
    }

    /**
     * The await waits for a non-null value, so a missing path or a cancelled read ends in a failed
     * wait rather than null.
     */
    static Object value(String path) {
        AtomicReference<Object> value = new AtomicReference<>();
        FirebaseProvider.getDatabase().getReference().child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value.set(snapshot.getValue());
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        AppHost.await(() -> value.get() != null);
        return value.get();
    }

    RecyclerView openChat() {
        activity = AppHost.startMain();
        AppHost.pick(activity, activity.getString(R.string.navigation_chat));
        RecyclerView list = activity.findViewById(R.id.recycler_view_chat_room);
        // Waits until at least one message is shown, not until all of them have loaded.
        AppHost.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    /**
     * The sample holds two messages. Posting while signed out shows a dialog and adds nothing.
     * After sign-up the post is stored trimmed ("  Anyone here? " becomes "Anyone here?"), the
     * field is cleared and the message carries the user's uid.
     */
    @Test
    public void globalChatLoadsInOrderAndPostingNeedsAnAccount() {
        AppHost.useSampleDatabase();
        RecyclerView list = openChat();
        assertEquals(List.of("Hello everyone!", "Hi Ann, welcome."), messages(list));
        View chat = activity.findViewById(R.id.chatframe_chatfragment);
        post(chat, "Anyone here?");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, list.getAdapter().getItemCount());
        ShadowDialog.getLatestDialog().dismiss();

        AppHost.signUp(activity, "cat@example.org", "secret1");
        post(chat, "  Anyone here? ");
        AppHost.await(() -> messages(list).size() == 3);
        assertEquals("Anyone here?", messages(list).get(2));
        assertEquals("", ((EditText) chat.findViewById(R.id.edt_message_chatroom)).getText().toString());
        assertEquals(FirebaseAuth.getInstance().getCurrentUser().getUid(), ((ChatAdapter) list.getAdapter()).getEntry(2).getUid());
    }

    @Test
    public void theSendersOwnMessageCanBeMarkedAndRemoved() {
        AppHost.useSampleDatabase();
        RecyclerView list = openChat();
        View chat = activity.findViewById(R.id.chatframe_chatfragment);
        AppHost.signUp(activity, "dan@example.org", "secret1");
        post(chat, "Mine");
        // The row count is awaited too, so a view holder exists for position 2 before it is read.
        AppHost.await(() -> messages(list).size() == 3 && list.getChildCount() == 3);
        // The sender's own message uses view type 1 and others' messages use type 0. Clicking the
        // own row shows its remove button, while clicking another's row leaves that row's button
        // hidden.
        assertEquals(1, list.getAdapter().getItemViewType(2));
        assertEquals(0, list.getAdapter().getItemViewType(0));
        View own = list.findViewHolderForAdapterPosition(2).itemView;
        View remove = own.findViewById(R.id.btn_delele_chat_item);
        click(own);
        assertEquals(View.VISIBLE, remove.getVisibility());
        click(list.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_delele_chat_item).getVisibility());
        click(remove);
        AppHost.await(() -> messages(list).size() == 2);
        assertFalse(messages(list).contains("Mine"));
    }

    @Test
    public void olderMessagesLoadAtTheTop() throws Exception {
        JSONObject db = new JSONObject(new String(Files.readAllBytes(AppHost.sampleDatabase().toPath()), StandardCharsets.UTF_8));
        JSONObject messages = db.getJSONObject("messages");
        // Ten messages one minute apart after the base time, so all of them sort after the two
        // sample messages. For i = 3, created is 1515318460000 + 180000.
        for (int i = 3; i <= 12; i++) {
            messages.put(String.format("msg%02d", i), new JSONObject().put("uid", "user2").put("text", "Message " + i)
                    .put("created", 1515318460000L + i * 60000L).put("updated", 1515318460000L + i * 60000L));
        }
        AppHost.useDatabase(db.toString());
        RecyclerView list = openChat();
        // Only the newest ten load at first, Message 3 to Message 12.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("Message 3", messages(list).get(0));
        assertEquals("Message 12", messages(list).get(9));
        list.scrollToPosition(0);
        AppHost.idle();
        // Scrolling up from the top loads the two older sample messages in front of the rest.
        list.scrollBy(0, -100);
        AppHost.await(() -> list.getAdapter().getItemCount() == 12);
        assertEquals(List.of("Hello everyone!", "Hi Ann, welcome.", "Message 3"), messages(list).subList(0, 3));
        assertEquals("Message 12", messages(list).get(11));
    }

    @Test
    public void lessonCommentsOpenFromThePlayerPanelPostAndClose() throws Exception {
        File audio = new File("/tmp/sep-sample/audio.wav");
        audio.getParentFile().mkdirs();
        // A file with a RIFF header, plus the media info registered below for its URI (10000 ms
        // long, 50 ms to prepare), lets the shadow player start playback.
        Files.write(audio.toPath(), new byte[]{'R', 'I', 'F', 'F'});
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse("file:///tmp/sep-sample/audio.wav")),
                new ShadowMediaPlayer.MediaInfo(10000, 50));
        AppHost.useSampleDatabase();
        activity = AppHost.startMain();
        // Clicking the "Morning routine" row (lesson5) starts playback, which brings up the player
        // panel with its comment button.
        AppHost.await(() -> find(activity.getWindow().getDecorView()) != null);
        find(activity.getWindow().getDecorView()).performClick();
        AppHost.await(() -> activity.getService().isPlayingNow());
        AppHost.signUp(activity, "eve@example.org", "secret1");

        click(activity.findViewById(R.id.dragbar_comment_button));
        View comments = activity.getCommentFrame();
        assertEquals(View.VISIBLE, comments.getVisibility());
        RecyclerView list = comments.findViewById(R.id.recycler_view_chat_room);
        AppHost.await(() -> list.getAdapter() != null);
        // The sample counts 6 comments on lesson5, and posting one raises the stored count to 7,
        // while the list shows only the new comment.
        assertEquals(6L, ((Number) value("lessons/lesson5/comments")).longValue());
        post(comments.findViewById(R.id.chatframe_comment_dialog), "Thanks!");
        AppHost.await(() -> messages(list).contains("Thanks!"));
        assertEquals(7L, ((Number) value("lessons/lesson5/comments")).longValue());
        assertEquals(List.of("Thanks!"), messages(list));
        click(comments.findViewById(R.id.btn_close_comment_dialog));
        AppHost.await(() -> comments.getVisibility() != View.VISIBLE);
    }

    /** The list row of the sample lesson "Morning routine" (lesson5). */
    static View find(View view) {
        if (view instanceof LessonItemView && AppHost.texts(view).contains("Morning routine")) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
