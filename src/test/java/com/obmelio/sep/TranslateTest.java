/*
 * Drives MainActivity's translator popup end to end under Robolectric, with a MockWebServer
 * answering the online dictionary and audio requests. Each test opens the popup with open(),
 * searches with go(), and waits with AppHost.await until the expected strings are shown. View
 * lookups go through shown/collect, which skip hidden subtrees, because every tab keeps its own
 * input row with the same ids. MockWebServer serves queued responses in order, so each test
 * enqueues them before the app's first call. The offline-dictionary tests build .bgl files byte by
 * byte with writeBgl, block, property and entry, and wait for background imports with settle.
 */
package com.obmelio.sep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obmelio.data.MemoDatabase;
import com.obmelio.sep.view.activity.MainActivity;
import com.obmelio.sep.view.adapter.LanguageAdapter;
import com.obmelio.sep.view.e.a.BglEntry;
import com.obmelio.sep.view.e.a.BglReader;
import com.obmelio.sep.view.e.a.BglText;
import com.obmelio.sep.view.frame.translate.DictionaryItemView;
import com.obmelio.sep.view.store.DictDatabase;
import com.obmelio.sep.view.store.WordEntry;
import com.obmelio.sep.view.frame.translate.glosbe.GlosbeSoundItem;
import com.obmelio.sep.view.util.PronunciationStore;
import com.obmelio.sep.view.widget.CustomTextButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

/** The translator popup: online dictionary, languages, offline dictionaries, Google Translate, sounds, flashcards. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2000dp")
public class TranslateTest {
    /**
     * A new server is started for every test, so its port, queue and request count never carry
     * over between tests.
     */
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // The sample database names a fixed localhost dictionary address; swapping in this
        // server's URL routes the app's dictionary requests here.
        String json = new String(Files.readAllBytes(AppHost.sampleDatabase().toPath()), StandardCharsets.UTF_8);
        AppHost.useDatabase(json.replace("http://localhost:8089/dictionary", server.url("/dictionary").toString()));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * A dictionary answer for "house" with one translation, meaning, example and author. Its audio
     * URL points at this server, so any download of the sound uses the next queued response.
     */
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
        // Storage permissions are granted before the activity starts because the flows below write
        // pronunciations and dictionaries under external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity activity = AppHost.startMain();
        click(activity.findViewById(R.id.dragbar_translate_button));
        return activity;
    }

    /**
     * Types the word and presses the search button from the same row as the input.
     * popup.findViewById could return a hidden tab's button, since every tab reuses the ids.
     */
    private void go(View popup, String word) {
        EditText input = visible(popup, R.id.edit_translator_frame);
        input.setText(word);
        click(((View) input.getParent()).findViewById(R.id.btn_search_translate_frame));
    }

    /** The first shown view with this id (each tab has its own input row). */
    @SuppressWarnings("unchecked")
    private static <T extends View> T visible(View root, int id) {
        for (View v : shown(root, View.class)) {
            if (v.getId() == id) {
                return (T) v;
            }
        }
        // Returns null rather than throwing, so callers can also wait for a view to disappear, as
        // the flashcard test does with the save button.
        return null;
    }

    /** The shown views of a class under root, in layout order. */
    private static <T extends View> List<T> shown(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(root, type, found);
        return found;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        // Returning here prunes the whole subtree, so a VISIBLE child of a GONE or INVISIBLE
        // parent is never collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Each view is checked before its children, which gives the pre-order "layout order" that
        // get(0) callers rely on.
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /** The shown text view with exactly this text. */
    private static TextView text(View root, String text) {
        for (TextView v : shown(root, TextView.class)) {
            if (v.getText().toString().equals(text)) {
                return v;
            }
        }
        // Throws instead of returning null so a failed lookup names the missing text.
        throw new AssertionError("no view shows " + text);
    }

    @Test
    public void translatesAWordOnlineAndShowsTheErrorView() throws Exception {
        server.enqueue(new MockResponse().setBody(answer()));
        // The second search finds the connection dropped at once, which drives the popup into its
        // network error view.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        MainActivity activity = open();
        View popup = activity.findViewById(R.id.frame_translator_activity_main);
        assertEquals(View.VISIBLE, popup.getVisibility());

        go(popup, "house");
        AppHost.await(() -> AppHost.texts(popup).contains("maison"));
        RecordedRequest request = server.takeRequest();
        // The query is built from the stored language pair, so it is read from AppPreferences
        // rather than hard-coded.
        assertEquals("/dictionary?from=" + AppPreferences.getGlosbeFrom() + "&dest=" + AppPreferences.getGlosbeTo()
                + "&phrase=house&format=json", request.getPath());
        List<String> texts = AppHost.texts(popup);
        assertTrue(texts.containsAll(Arrays.asList("house", "part of speech: noun\npronunciation: IPA: haus",
                "{en} a building to live in", "My house is big.", "Ma maison est grande.", "Sample source", "Examples")));
        // The sound row keeps its audio URL as the main view's tag; the playback test clicks that
        // view.
        assertEquals(server.url("/audio/house.mp3").toString(),
                shown(popup, GlosbeSoundItem.class).get(0).getMainView().getTag());

        go(popup, "home");
        AppHost.await(() -> AppHost.texts(popup).contains(activity.getString(R.string.dns_error_no_expected)));
    }

    private static void pickLanguage(String code) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.getCustomView().findViewById(R.id.recycler_view_select_language_dialog);
        // The language list fills in later, so the adapter is awaited before it is searched by
        // code.
        AppHost.await(() -> list.getAdapter() != null);
        LanguageAdapter adapter = (LanguageAdapter) list.getAdapter();
        int position = 0;
        while (!adapter.getLanguage(position).getUrl().equals(code)) {
            position++;
        }
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the row
        // is scrolled to and laid out before it is clicked.
        list.scrollToPosition(position);
        AppHost.idle();
        click(list.findViewHolderForAdapterPosition(position).itemView);
        click(dialog.getActionButton(DialogAction.POSITIVE));
    }

    @Test
    public void picksTheTwoLanguagesAndTranslatesAgain() throws Exception {
        // Two answers are queued: one for the first search and one for the search after the
        // languages change.
        server.enqueue(new MockResponse().setBody(answer()));
        server.enqueue(new MockResponse().setBody(answer()));
        MainActivity activity = open();
        View popup = activity.findViewById(R.id.frame_translator_activity_main);
        go(popup, "house");
        AppHost.await(() -> AppHost.texts(popup).contains("maison"));
        server.takeRequest();

        click(popup.findViewById(R.id.btn_choose_from_translate_frame));
        pickLanguage("fr");
        click(popup.findViewById(R.id.btn_choose_to_translate_frame));
        pickLanguage("de");
        // The "from" choice is read from the button and the "to" choice from preferences, so both
        // the display and the stored value are covered.
        assertEquals("fr", ((CustomTextButton) popup.findViewById(R.id.btn_choose_from_translate_frame)).getText());
        assertEquals("de", AppPreferences.getGlosbeTo());
        click(visible(popup, R.id.btn_search_translate_frame));
        assertEquals("/dictionary?from=fr&dest=de&phrase=house&format=json", server.takeRequest(10, TimeUnit.SECONDS).getPath());

        // Swapping exchanges the pair: fr/de becomes de/fr, which shows in the stored "from" value
        // and on the "to" button.
        click(popup.findViewById(R.id.btn_swap_translate_frame));
        assertEquals("de", AppPreferences.getGlosbeFrom());
        assertEquals("fr", ((CustomTextButton) popup.findViewById(R.id.btn_choose_to_translate_frame)).getText());
    }

    @Test
    public void savesTheWordAsAFlashcardWithTheChosenEntriesAndUnsavesIt() throws Exception {
        server.enqueue(new MockResponse().setBody(answer()));
        // This body is what the download of the saved card's audio file receives.
        server.enqueue(new MockResponse().setBody("SOUND"));
        MainActivity activity = open();
        View popup = activity.findViewById(R.id.frame_translator_activity_main);
        go(popup, "house");
        AppHost.await(() -> AppHost.texts(popup).contains("maison"));
        server.takeRequest();

        click(popup.findViewById(R.id.img_save_glosbe_phrase));
        View save = visible(popup, R.id.btn_save_translator_glosbe);
        // Save stays disabled until at least one entry is ticked.
        assertFalse(save.isEnabled());
        check(text(popup, "maison"));
        check(text(popup, "My house is big."));
        check(shown(popup, GlosbeSoundItem.class).get(0).getMainView());
        assertTrue(save.isEnabled());
        click(save);
        AppHost.await(() -> visible(popup, R.id.btn_save_translator_glosbe) == null);
        MemoDatabase memos = new MemoDatabase(activity);
        // The card is matched on its front text; the fields below hold only the ticked
        // translation, example and sound URL.
        Cursor card = memos.getReadableDatabase().rawQuery("SELECT audios, phraseFields, examples FROM MEMO WHERE front = ?",
                new String[]{"house"});
        assertTrue(card.moveToFirst());
        assertEquals("[\"" + server.url("/audio/house.mp3") + "\"]", card.getString(0));
        assertEquals("maison", card.getString(1));
        assertEquals("My house is big.", card.getString(2));
        // A second row would mean the save ran twice.
        assertFalse(card.moveToNext());
        card.close();
        // Saving a card also downloads its sound: the second request goes to the audio path and
        // the file appears under SEP/pronunciations.
        assertEquals("/audio/house.mp3", server.takeRequest(10, TimeUnit.SECONDS).getPath());
        File sound = new File(Environment.getExternalStorageDirectory(), "SEP/pronunciations/house.mp3");
        AppHost.await(sound::exists);

        // The same icon toggles the card, so a second click deletes it, and the downloaded sound
        // is removed with it.
        click(popup.findViewById(R.id.img_save_glosbe_phrase));
        AppHost.await(() -> memos.countByFront("house") == 0);
        assertFalse(sound.exists());
    }

    /** Clicks and runs what the click posts (ButterKnife's click guard re-enables itself by a post). */
    private static void click(View view) {
        view.performClick();
        AppHost.idle();
    }

    /** Ticks the checkbox beside a selectable entry. */
    private static void check(View entry) {
        // The checkbox is the first child of the entry's parent row.
        click(((ViewGroup) entry.getParent()).getChildAt(0));
    }

    @Test
    public void playsAPronunciationAndKeepsADownloadedCopy() throws Exception {
        String url = server.url("/audio/house.mp3").toString();
        server.enqueue(new MockResponse().setBody(answer()));
        server.enqueue(new MockResponse().setBody("SOUND"));
        List<MediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer created from here on is recorded, so the test can tell the first
        // playback from the second.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        File local = new File(Environment.getExternalStorageDirectory(), "SEP/pronunciations/house.mp3");
        // ShadowMediaPlayer needs media info registered for every data source it is given. The
        // remote URL and the local copy each get a 500 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(local.getPath()), new ShadowMediaPlayer.MediaInfo(500, 0));
        MainActivity activity = open();
        View popup = activity.findViewById(R.id.frame_translator_activity_main);
        go(popup, "house");
        AppHost.await(() -> AppHost.texts(popup).contains("maison"));
        server.takeRequest();

        View sound = shown(popup, GlosbeSoundItem.class).get(0).getMainView();
        assertEquals(url, sound.getTag());
        click(sound);
        // Nothing is stored locally yet, so the first playback streams from the URL.
        AppHost.await(() -> players.size() == 1 && players.get(0).isPlaying());
        assertEquals(DataSource.toDataSource(url), shadowOf(players.get(0)).getDataSource());

        PronunciationStore store = new PronunciationStore(activity);
        List<String> fetched = new ArrayList<>();
        // The first fetch downloads the file (the queued "SOUND" body) and calls back with the
        // local path.
        store.fetch(url, fetched::add);
        AppHost.await(() -> fetched.size() == 1);
        assertEquals(local.getPath(), fetched.get(0));
        assertEquals("SOUND", new String(Files.readAllBytes(local.toPath()), StandardCharsets.UTF_8));
        // With the file present, the callback runs before fetch returns; this is asserted without
        // waiting. The request count stays at 2: one dictionary call and one download.
        store.fetch(url, fetched::add);
        assertEquals(Arrays.asList(local.getPath(), local.getPath()), fetched);
        assertEquals(2, server.getRequestCount());

        // Once a local copy exists, playing the same URL opens the file path instead.
        new AudioPlayer(activity).play(url);
        AppHost.await(() -> players.size() == 2 && players.get(1).isPlaying());
        assertEquals(DataSource.toDataSource(local.getPath()), shadowOf(players.get(1)).getDataSource());
    }

    @Test
    public void handsTheSentenceToGoogleTranslateOrOffersTheStore() {
        MainActivity activity = open();
        View popup = activity.findViewById(R.id.frame_translator_activity_main);
        ShadowActivity shadow = shadowOf(activity);
        // Registering a handler lets the process-text intent resolve, so the tab starts it
        // directly.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(
                new ComponentName("org.example.translate", "org.example.translate.TranslateActivity"));
        activity.showTranslation("house", "My house is big.");
        AppHost.idle();
        // Drops any start recorded while the translation was shown, so the next read is the tab
        // click's intent.
        shadow.getNextStartedActivity();
        click(tab(popup, "Google Translate extension"));
        Intent sent = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PROCESS_TEXT, sent.getAction());
        assertEquals("My house is big.", sent.getStringExtra(Intent.EXTRA_PROCESS_TEXT));
        assertEquals("org.example.translate.TranslateActivity", sent.getComponent().getClassName());

        shadowOf(activity.getPackageManager()).removeActivity(sent.getComponent());
        // With checking on, Robolectric throws ActivityNotFoundException for intents nothing
        // handles, which sends the app to its store-offer dialog.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(tab(popup, "Google Translate extension"));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        click(dialog.getActionButton(DialogAction.POSITIVE));
        assertEquals(Uri.parse("market://details?id=org.example.translate"), shadow.getNextStartedActivity().getData());
    }

    @Test
    public void importsABabylonDictionaryAndLooksWordsUpOffline() throws Exception {
        File bgl = new File(Environment.getExternalStorageDirectory(), "sample.bgl");
        // Property 1 gives the dictionary its name, which becomes both the file name under
        // SEP/dict and the shown title.
        writeBgl(bgl, property(1, "Sample dict"), property(2, "Ann"), entry("big house", "a large home"),
                entry("house", "a building"), entry("garden", "a yard"));
        MainActivity activity = open();
        View popup = activity.findViewById(R.id.frame_translator_activity_main);
        click(tab(popup, "Offline Dictionary"));
        AppHost.await(() -> AppHost.texts(popup).contains(activity.getString(R.string.no_dictionary_found)));

        click(visible(popup, R.id.btn_add_dictionary_offline_dictionary));
        MaterialDialog chooser = (MaterialDialog) ShadowDialog.getLatestDialog();
        ListView files = shown(chooser.getCustomView(), ListView.class).get(0);
        // The chooser lists files after a pass of the main looper, so it is idled before its items
        // are read.
        AppHost.idle();
        int position = 0;
        while (!"sample.bgl".equals(files.getItemAtPosition(position))) {
            position++;
        }
        files.performItemClick(null, position, position);
        click(chooser.getActionButton(DialogAction.POSITIVE));
        File dict = new File(Environment.getExternalStorageDirectory(), "SEP/dict/Sample dict.sdict");
        settle();
        assertTrue(dict.exists());
        assertTrue(AppHost.texts(popup).contains("Sample dict"));

        go(popup, "house");
        AppHost.await(() -> AppHost.texts(popup).contains("house\na building"));
        List<String> texts = AppHost.texts(popup);
        // The exact headword comes right after the dictionary title and before the partial match
        // "big house"; "garden" does not contain the word and stays out.
        int exact = texts.indexOf("house\na building");
        assertEquals("Sample dict", texts.get(exact - 1));
        assertEquals("big house\na large home", texts.get(exact + 1));
        assertFalse(texts.contains("garden\na yard"));

        CheckBox enabled = (CheckBox) shown(popup, DictionaryItemView.class).get(0).getChildAt(0);
        assertTrue(enabled.isChecked());
        // Unticking disables the dictionary, so a search finds none until it is ticked again.
        click(enabled);
        settle();
        go(popup, "garden");
        AppHost.await(() -> AppHost.texts(popup).contains(activity.getString(R.string.no_dictionary_found)));
        click(enabled);
        settle();
        go(popup, "garden");
        AppHost.await(() -> AppHost.texts(popup).contains("garden\na yard"));
        // A word from the transcript is looked up again after another word was typed in between.
        activity.showTranslation("house", "My house is big.");
        AppHost.await(() -> AppHost.texts(popup).contains("house\na building"));
        go(popup, "garden");
        AppHost.await(() -> AppHost.texts(popup).contains("garden\na yard"));
        activity.showTranslation("house", "My house is big.");
        AppHost.await(() -> AppHost.texts(popup).contains("house\na building"));

        // The dictionary is unticked before its row's delete button (child 2) is clicked; deleting
        // removes the file and the row.
        click(enabled);
        settle();
        DictionaryItemView row = shown(popup, DictionaryItemView.class).get(0);
        click(row.getChildAt(2));
        assertFalse(dict.exists());
        assertTrue(shown(popup, DictionaryItemView.class).isEmpty());
    }

    @Test
    public void offlineSearchPutsTheExactMatchFirstAndKeepsAtMostTwentyOthers() {
        // The dictionary folder is created before the database is opened under that folder's app.
        new File(Environment.getExternalStorageDirectory(), "SEP/dict").mkdirs();
        DictDatabase db = new DictDatabase(RuntimeEnvironment.getApplication(), "cap");
        db.beginImport();
        // 25 partial matches exceed the cap of 20, so the result is the exact match plus 20
        // others: 21.
        for (int i = 0; i < 25; i++) {
            db.insertEntry(new BglText(entryData("house " + i, "d" + i)));
        }
        db.insertEntry(new BglText(entryData("house", "exact")));
        // Also contains "house" but, with the cap full, it does not make the list.
        db.insertEntry(new BglText(entryData("zzlhouse house", "hidden")));
        db.endImport();
        List<WordEntry> hits = db.search("house", 20);
        assertEquals(21, hits.size());
        assertEquals("house", hits.get(0).getHeadword());
        assertEquals("house 0", hits.get(1).getHeadword());
        // The stored content is the raw entry data, and BglEntry parses the definition back out of
        // it.
        assertEquals("exact", new BglEntry(hits.get(0).getContent(), null).definition);
    }

    @Test
    public void theReaderTakesOnlyFilesWithTheBabylonSignature() throws Exception {
        File good = new File(Environment.getExternalStorageDirectory(), "good.bgl");
        writeBgl(good, property(1, "Good"), entry("a", "b"));
        byte[] bytes = Files.readAllBytes(good.toPath());
        // The fourth header byte is changed and the file still reads, so only the other bytes
        // decide acceptance.
        bytes[3] = 0x02;
        Files.write(good.toPath(), bytes);
        List<String> headwords = new ArrayList<>();
        BglReader reader = new BglReader();
        reader.setListener(new BglReader.BglReaderListener() {
            public void onCleared() {
            }

            public void onEntryCount(int entries) {
            }

            public void onText(BglText text) {
                headwords.add(text.text);
            }

            public void onHeadword(String headword) {
                // Property 1 comes through onHeadword; entries come through onText, which gives
                // "title Good" then "a".
                headwords.add("title " + headword);
            }

            public void onAlternate(String alternate) {
            }
        });
        reader.open(good);
        assertEquals(Arrays.asList("title Good", "a"), headwords);

        // Changing the second signature byte must make open throw IOException before any callback,
        // so the list keeps its two items.
        bytes[1] = 0x35;
        File bad = new File(Environment.getExternalStorageDirectory(), "bad.bgl");
        Files.write(bad.toPath(), bytes);
        try {
            reader.open(bad);
            throw new AssertionError("a file without the signature was read");
        } catch (IOException expected) {
            assertEquals(2, headwords.size());
        }
    }

    /** Waits for the background tasks queued so far (they run one after another) and what they post back. */
    private static void settle() {
        // A CountDownLatch can't be reset, so each round uses a new one. It is counted down only
        // after the serial executor has run everything queued before it.
        for (int i = 0; i < 3; i++) {
            CountDownLatch done = new CountDownLatch(1);
            AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
            AppHost.await(() -> done.getCount() == 0);
        }
    }

    /** The tab button with this title. */
    private static View tab(View popup, String title) {
        for (CustomTextButton button : shown(popup, CustomTextButton.class)) {
            // Tabs are matched by their title text because they share one button class.
            if (button.getText().equals(title)) {
                return button;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** A Babylon block: type in the low nibble, then a one-byte length and the data. */
    private static byte[] block(int type, byte[] data) {
        byte[] block = new byte[data.length + 2];
        block[0] = (byte) type;
        // The length is a single byte, so data must stay under 256 bytes. For example, the "Sample
        // dict" property carries 13 data bytes, giving a 15-byte block.
        block[1] = (byte) data.length;
        System.arraycopy(data, 0, block, 2, data.length);
        return block;
    }

    private static byte[] property(int code, String value) {
        byte[] text = value.getBytes(StandardCharsets.UTF_8);
        // The first data byte stays zero and the second holds the property code; the value
        // follows. "Ann" under code 2 gives data {0, 2, 'A', 'n', 'n'}.
        byte[] data = new byte[text.length + 2];
        data[1] = (byte) code;
        System.arraycopy(text, 0, data, 2, text.length);
        return block(3, data);
    }

    private static byte[] entry(String headword, String definition) {
        return block(1, entryData(headword, definition));
    }

    private static byte[] entryData(String headword, String definition) {
        byte[] word = headword.getBytes(StandardCharsets.UTF_8);
        byte[] text = definition.getBytes(StandardCharsets.UTF_8);
        // Layout: headword length, headword, a zero byte, definition length, definition. For
        // "house"/"a building" that is 1+5+2+10 = 18 bytes, with 5 at index 0, 10 at index 7 and
        // the text from index 8.
        byte[] data = new byte[1 + word.length + 2 + text.length];
        data[0] = (byte) word.length;
        System.arraycopy(word, 0, data, 1, word.length);
        data[word.length + 2] = (byte) text.length;
        System.arraycopy(text, 0, data, word.length + 3, text.length);
        return data;
    }

    /** The .bgl header (signature, gzip offset 6), then the gzip'd blocks and the end block. */
    private static void writeBgl(File file, byte[]... blocks) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The header is six bytes, so the gzip stream written next starts at offset 6, the value
        // of the last header byte.
        out.write(new byte[]{0x12, 0x34, 0x00, 0x01, 0x00, 0x06});
        try (GZIPOutputStream zip = new GZIPOutputStream(out)) {
            for (byte[] block : blocks) {
                zip.write(block);
            }
            // A lone type-4 byte with no length ends the block stream.
            zip.write(4);
        }
        // The gzip stream is closed before toByteArray so its trailer is included; closing the
        // ByteArrayOutputStream under it has no effect.
        Files.write(file.toPath(), out.toByteArray());
    }
}
