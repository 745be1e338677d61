/*
 * Checks that a ChatFrame built on a started MainActivity gets its dependencies injected and shows
 * the sample global chat once it is added to the activity's content view.
 */
package com.obmelio.sep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.obmelio.sep.view.activity.MainActivity;
import com.obmelio.sep.view.frame.ChatFrame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The dependency graph: a frame injected by MainActivity's child component reaches the Firebase stand-in's data. */
@RunWith(RobolectricTestRunner.class)
public class DiTest {
    @Test
    public void chatFrameInjectedByTheChatComponentShowsMessagesWithTheirAuthors() {
        AppHost.useSampleDatabase();
        MainActivity activity = AppHost.startMain();
        ChatFrame frame = new ChatFrame(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(frame);
        frame.showGlobalChat();
        // Four texts: two message bodies, each followed by a line that starts with its author's
        // name and a comma.
        AppHost.await(() -> AppHost.texts(frame).size() == 4);
        List<String> texts = AppHost.texts(frame);
        assertEquals("Hello everyone!", texts.get(0));
        assertTrue(texts.get(1), texts.get(1).startsWith("Ann Sample, "));
        assertEquals("Hi Ann, welcome.", texts.get(2));
        assertTrue(texts.get(3), texts.get(3).startsWith("Bob Sample, "));
    }
}
