package com.obmelio.sep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obmelio.sep.view.activity.MainActivity;
import com.obmelio.sep.view.frame.translate.TranslateFrame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

/** The translator popup: online dictionary, languages, offline dictionaries, Google Translate, sounds, flashcards. */
@RunWith(RobolectricTestRunner.class)
public class TranslateTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        String json = new String(Files.readAllBytes(AppHost.sampleDatabase().toPath()), StandardCharsets.UTF_8);
        AppHost.useDatabase(json.replace("http://localhost:8089/dictionary", server.url("/dictionary").toString()));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private String answer() {
        String audio = server.url("/audio/house.mp3").toString();
        return "{\"phrase\":\"house\","
                + "\"fromPhraseFields\":{\"audio\":[{\"author\":1,\"T\":\"" + audio + "\"}],"
                + "\"ipa\":[{\"author\":1,\"T\":\"haus\"}],\"partOfSpeech\":[{\"author\":1,\"T\":\"noun\"}]},"
                + "\"tuc\":[{\"phrase\":{\"language\":\"fr\",\"text\":\"maison\"},"
                + "\"meanings\":[{\"language\":\"en\",\"text\":\"a building to live in\"}],\"authors\":[1]}],"
                + "\"examples\":[{\"author\":1,\"first\":\"My house is big.\",\"second\":\"Ma maison est grande.\"}],"
                + "\"authors\":{\"1\":{\"id\":1,\"url\":\"http://example.org\",\"N\":\"Sample source\"}}}";
    }

    private MainActivity open() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity activity = AppHost.startMain();
        activity.findViewById(R.id.dragbar_translate_button).performClick();
        AppHost.idle();
        return activity;
    }

    private void go(View popup, String word) {
        EditText input = visible(popup, R.id.edit_translator_frame);
        input.setText(word);
        ((View) input.getParent()).findViewById(R.id.btn_search_translate_frame).performClick();
    }

    /** The shown view with this id (each tab has its own input row). */
    @SuppressWarnings("unchecked")
    private static <T extends View> T visible(View root, int id) {
        return (T) find(root, id);
    }

    private static View find(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void translatesAWordOnlineAndShowsTheErrorView() throws Exception {
        server.enqueue(new MockResponse().setBody(answer()));
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        MainActivity activity = open();
        View popup = activity.findViewById(R.id.frame_translator_activity_main);
        assertEquals(View.VISIBLE, popup.getVisibility());

        go(popup, "house");
        AppHost.await(() -> AppHost.texts(popup).contains("maison"));
        RecordedRequest request = server.takeRequest();
        assertEquals("/dictionary?from=" + AppPreferences.getGlosbeFrom() + "&dest=" + AppPreferences.getGlosbeTo()
                + "&phrase=house&format=json", request.getPath());
        List<String> texts = AppHost.texts(popup);
        System.out.println(texts);
        assertTrue(texts.containsAll(java.util.Arrays.asList("house", "a building to live in", "My house is big.",
                "Ma maison est grande.", "Sample source", "Examples")));

        go(popup, "home");
        AppHost.await(() -> AppHost.texts(popup).contains(activity.getString(R.string.dns_error_no_expected)));
    }
}
