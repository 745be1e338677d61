/*
 * Translates a word by fetching a JSON response from a URL built from the configured template and
 * language pair, and shows the parsed result as rows in a selectable list. search copies the word
 * to the clipboard, asks the presenter for any stored review, and starts the fetch.
 * TranslationTask parses the body off the UI thread into a Book, and setData flattens that Book
 * into ordered adapter rows. onSave switches between selection mode and deleting a saved review.
 * In selection mode, the save button sends the selected texts to the presenter. idCounter is
 * shared by all parse methods and is reset before each response is parsed.
 */
package com.obmelio.sep.view.frame.translate;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import okhttp3.Request;

import com.obmelio.sep.AndroidApplication;
import com.obmelio.sep.AppPreferences;
import com.obmelio.sep.ConfigHolder;
import com.obmelio.sep.R;
import com.obmelio.sep.contract.LoadingView;
import com.obmelio.sep.data.Answer;
import com.obmelio.sep.data.Book;
import com.obmelio.sep.data.Caption;
import com.obmelio.sep.data.Group;
import com.obmelio.sep.data.Index;
import com.obmelio.sep.data.Label;
import com.obmelio.sep.data.Note;
import com.obmelio.sep.data.Span;
import com.obmelio.sep.data.Tag;
import com.obmelio.sep.data.Text;
import com.obmelio.sep.data.Title;
import com.obmelio.sep.data.Unit;
import com.obmelio.sep.presenter.ReviewPresenter;
import com.obmelio.sep.view.activity.MainActivity;
import com.obmelio.sep.view.util.HttpFetcher;
import com.obmelio.sep.view.util.PronunciationStore;
import com.obmelio.sep.view.util.SettingsStore;
import com.obmelio.sep.view.util.UiUtils;
import com.obmelio.sep.view.frame.translate.holder.GlosbePhraseHolder;
import com.obmelio.util.TextUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the loading view for the presenter and as the listener for the adapter, so both call
 * back into it: setSaved, showSaveFailure, onSelectionChanged and endSelection.
 */
public class TranslatorGlosbeFrame extends TranslateFrameBase implements LoadingView, TranslateAdapter.AdapterListener {

    @BindView(R.id.avloading_translator_glosbe)
    View loadingIndicatorView;
    @BindView(R.id.txt_message_translator_glosbe)
    TextView txtMessage;
    @BindView(R.id.recycler_view_translator_glosbe)
    RecyclerView recyclerView;
    @BindView(R.id.btn_save_translator_glosbe)
    View btnSave;

    private Handler handler;
    private TranslateAdapter adapter;
    /**
     * Running counter passed to each parsed Caption, Text, Span and Title. onPreExecute sets it to
     * 0, so numbering restarts for every response.
     */
    private int idCounter;
    /**
     * Used by getMainView through presenter.setView right after the inject call, so it must be set
     * by that point.
     */
    ReviewPresenter presenter;
    /**
     * Set when a save click finds no write permission; saveIfPending reads it to repeat the save.
     */
    private boolean pendingSave;

    public TranslatorGlosbeFrame(Context context) {
        super(context);
    }

    private void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", text));
    }

    /**
     * Leaves selection mode: stops expandable rows, redraws, and hides the save button.
     */
    private void resetItems() {
        adapter.setExpandable(false);
        adapter.notifyDataSetChanged();
        btnSave.setVisibility(GONE);
    }

    @Override
    public void onSave() {
        // When nothing is saved yet, this branch enters selection mode. The save button is shown
        // disabled until onSelectionChanged sees at least one selection. If the button was already
        // visible, it is hidden instead.
        if (!adapter.isSaved()) {
            adapter.setSaved(true);
            if (btnSave.getVisibility() == VISIBLE) {
                btnSave.setVisibility(GONE);
            } else {
                btnSave.setVisibility(VISIBLE);
                btnSave.setEnabled(false);
                adapter.setExpandable(true);
            }
        } else {
            // Saved-state branch: removes the store entry for each glossary text of every Index
            // row, deletes the review for currentText, then leaves selection mode.
            PronunciationStore store = new PronunciationStore(getContext());
            for (int i = 0; i < adapter.getItemCount(); i++) {
                Object item = adapter.getItem(i);
                if (item instanceof Index) {
                    ArrayList<Text> texts = ((Index) item).getGlossary();
                    if (texts != null) {
                        for (int j = 0; j < texts.size(); j++) {
                            store.delete(texts.get(j).getText());
                        }
                    }
                }
            }
            adapter.setSaved(false);
            presenter.deleteReview(currentText);
            resetItems();
        }
        // Runs in both branches so the rows redraw with the new saved flag.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void search(String text, String sourceText) {
        // Permission is requested on every search. The review is loaded only if permission was
        // already held at this point.
        UiUtils.requestWriteStoragePermission((android.support.v7.app.AppCompatActivity) getContext());
        // A null or empty word shows the empty message and keeps the previous currentText.
        if (text == null || text.equals("")) {
            showEmpty();
            return;
        }
        currentText = text;

        copyToClipboard(text);

        if (UiUtils.hasWriteStoragePermission(getContext()))
            presenter.loadReview(text);

        loadingIndicatorView.setVisibility(VISIBLE);
        txtMessage.setVisibility(GONE);

        // The template receives three arguments in this order: source language, target language,
        // and the URI-encoded word.
        String url = String.format(
                ConfigHolder.getConfig().getUrlTemplate(),
                AppPreferences.getGlosbeFrom(),
                AppPreferences.getGlosbeTo(),
                Uri.encode(text)
        );
        HttpFetcher.fetch(new HttpFetcher.FetchListener() {
            @Override
            public void onError() {
                // Clearing currentText on failure means a later onSave delete uses null rather
                // than the failed word.
                TranslatorGlosbeFrame.this.currentText = null;
                showErrorMessage();
            }

            @Override
            public void onResult(String rawResult) {
                // doInBackground casts its parameters to String[]
                new TranslationTask().execute(new String[]{rawResult});
            }
        }, new Request.Builder()
                .url(url)
                .build());
    }

    /**
     * Mirrors the saved flag into the adapter, and updates only the first GlosbePhraseHolder
     * found.
     */
    @Override
    public void setSaved(boolean saved) {
        adapter.setSaved(saved);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // findViewHolderForAdapterPosition returns null for rows that are not laid out, so
            // only visible rows can match here.
            if (recyclerView.findViewHolderForAdapterPosition(i) instanceof GlosbePhraseHolder) {
                ((GlosbePhraseHolder) recyclerView.findViewHolderForAdapterPosition(i)).view.setIsSaved(saved);
                break;
            }
        }
    }

    @Override
    protected void showEmpty() {
        txtMessage.setText(R.string.no_word_to_translate);
        txtMessage.setVisibility(VISIBLE);
    }

    /**
     * Raw AsyncTask: onPreExecute and onPostExecute run on the UI thread, and doInBackground
     * parses on a worker thread.
     */
    private class TranslationTask extends AsyncTask {

        /**
         * Both "language" and "text" are required. A missing key throws, which makes parseResponse
         * return null and the frame show the error message.
         */
        private Caption parseMeaning(JSONObject object) throws JSONException {
            Caption meaning = new Caption(idCounter++);
            meaning.setSource(object.getString("language"));
            meaning.setText(object.getString("text"));
            return meaning;
        }

        /**
         * Joins the texts with ", ", for example "a" and "b" give "a, b". An empty list gives "".
         */
        private String joinAuthors(ArrayList<Text> texts) {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < texts.size(); i++) {
                if (i > 0) b.append(", ");
                Text t = texts.get(i);
                b.append(t.getText());
            }
            return b.toString();
        }

        /**
         * Each element must be an object with an int "author" and a string "T". Each Text takes
         * the next idCounter value, so an array of three uses up three numbers.
         */
        private ArrayList<Text> parseAuthors(JSONArray array) throws JSONException {
            ArrayList<Text> authors = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                Text author = new Text(idCounter++);
                JSONObject value = array.getJSONObject(i);
                author.setLength(value.getInt("author"));
                author.setText(value.getString("T"));
                authors.add(author);
            }
            return authors;
        }

        /**
         * Builds the heading from the parsed arrays. For example, partOfSpeech ["noun"], ipa ["x"]
         * and sampa ["y"] give "part of speech: noun\npronunciation: IPA: x, SAMPA: y". With no
         * ipa, the last line reads "pronunciation: SAMPA: y".
         */
        private Index parsePronunciation(JSONObject object) throws JSONException {
            Index index = new Index();
            StringBuilder heading = new StringBuilder();
            if (object.has("audio")) {
                index.setGlossary(parseAuthors(object.getJSONArray("audio")));
            }
            if (object.has("sampa")) {
                index.setEntries(parseAuthors(object.getJSONArray("sampa")));
            }
            if (object.has("partOfSpeech")) {
                index.setFootnotes(parseAuthors(object.getJSONArray("partOfSpeech")));
                heading.append("part of speech: ").append(joinAuthors(index.getFootnotes()));
            }
            // Ensures "pronunciation: " is written only once when both IPA and SAMPA are present.
            boolean pronunciationWritten = false;
            if (object.has("ipa")) {
                index.setFigures(parseAuthors(object.getJSONArray("ipa")));
            }
            // Null-checked because figures are set only when "ipa" exists.
            if (index.getFigures() != null && index.getFigures().size() > 0) {
                pronunciationWritten = true;
                if (heading.length() > 0) heading.append("\n");
                heading.append("pronunciation: ");
                heading.append("IPA: ").append(joinAuthors(index.getFigures()));
            }
            if (index.getEntries() != null && index.getEntries().size() > 0) {
                if (pronunciationWritten)
                    heading.append(", ");
                else {
                    if (heading.length() > 0) heading.append("\n");
                    heading.append("pronunciation: ");
                }
                heading.append("SAMPA: ").append(joinAuthors(index.getEntries()));
            }
            // Declension entries still take idCounter values inside parseAuthors. The Units copied
            // from them are all created with -1.
            if (object.has("declension")) {
                ArrayList<Unit> units = new ArrayList<>();
                ArrayList<Text> declensions = parseAuthors(object.getJSONArray("declension"));
                for (int i = 0; i < declensions.size(); i++) {
                    Unit unit = new Unit(-1);
                    Text text = declensions.get(i);
                    unit.setText(text.getText());
                    unit.setLength(text.getLength());
                    units.add(unit);
                }
                index.setUnits(units);
            }
            index.setHeading(heading.toString());
            return index;
        }

        /**
         * Only the first argument is parsed. Any JSONException aborts the whole parse and returns
         * null, which setData turns into the error message.
         */
        protected Book parseResponse(String... response) {
            Book book = new Book();
            try {
                JSONObject object = new JSONObject(response[0]);
                JSONArray array;
                HashMap<Integer, Answer> answers = new HashMap<>();
                if (object.has("phrase")) {
                    book.setTitle(object.getString("phrase"));
                }
                // The key is matched exactly as spelled. Each property becomes a Note with the key
                // as title and the value's string form as body.
                if (object.has("simmilar")) {
                    ArrayList<Note> notes = new ArrayList<>();
                    JSONObject o = object.getJSONObject("simmilar");
                    Iterator<String> keys = o.keys();
                    while (keys.hasNext()) {
                        Object key = keys.next();
                        Note note = new Note();
                        note.setTitle(key.toString());
                        note.setBody(o.get(key.toString()).toString());
                        notes.add(note);
                    }
                    book.setNotes(notes);
                }
                // Each example takes two or three counter values. For example, with idCounter at
                // 5, the span gets 5, "first" gets 6, and "second", if present, gets 7.
                if (object.has("examples")) {
                    array = object.getJSONArray("examples");
                    ArrayList<Span> examples = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject example = array.getJSONObject(i);
                        Span span = new Span(idCounter++);
                        span.setLength(example.getInt("author"));
                        span.setStart(new Title(example.getString("first"), idCounter++));
                        // isNull is true both for a missing key and for a JSON null, so either
                        // case leaves the end unset.
                        if (!example.isNull("second"))
                            span.setEnd(new Title(example.getString("second"), idCounter++));
                        examples.add(span);
                    }
                    book.setPages(examples);
                }
                // Every tuc element becomes a Group even if it has none of the optional keys
                // below.
                if (object.has("tuc")) {
                    array = object.getJSONArray("tuc");
                    ArrayList<Group> groups = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject o = array.getJSONObject(i);
                        Group group = new Group();
                        if (o.has("phrase")) {
                            group.setCaption(parseMeaning(o.getJSONObject("phrase")));
                        }
                        if (o.has("toPhraseFields")) {
                            group.setIndex(parsePronunciation(o.getJSONObject("toPhraseFields")));
                        }
                        if (o.has("meanings")) {
                            ArrayList<Caption> meanings = new ArrayList<>();
                            JSONArray array1 = o.getJSONArray("meanings");
                            for (int j = 0; j < array1.length(); j++) {
                                meanings.add(parseMeaning(array1.getJSONObject(j)));
                            }
                            group.setItems(meanings);
                        }
                        if (o.has("authors")) {
                            JSONArray array1 = o.getJSONArray("authors");
                            ArrayList<Integer> authors = new ArrayList<>();
                            for (int j = 0; j < array1.length(); j++) {
                                authors.add(array1.getInt(j));
                            }
                            group.setNumbers(authors);
                        }
                        groups.add(group);
                    }
                    book.setSections(groups);
                }
                if (object.has("fromPhraseFields")) {
                    book.setCover(parsePronunciation(object.getJSONObject("fromPhraseFields")));
                }
                // Property names are ignored, and each entry is keyed by its "id". "id" and "url"
                // are required, while "N" and "U" are optional.
                if (object.has("authors")) {
                    JSONObject o = object.getJSONObject("authors");
                    Iterator<String> names = o.keys();
                    while (names.hasNext()) {
                        String k = names.next();
                        JSONObject ref = o.getJSONObject(k);
                        Answer answer = new Answer();
                        answer.setNumber(ref.getInt("id"));
                        if (ref.has("N"))
                            answer.setLabel(ref.getString("N"));
                        if (ref.has("U"))
                            answer.setValue(ref.getString("U"));
                        answer.setHint(ref.getString("url"));
                        // A repeated id overwrites the earlier Answer.
                        answers.put(answer.getNumber(), answer);
                    }
                    book.setAnswers(answers);
                }
            } catch (JSONException ignored) {
                return null;
            }
            return book;
        }

        protected void deliverResult(final Book result) {
            super.onPostExecute(result);
            if (handler == null) {
                handler = new Handler();
            }
            TranslatorGlosbeFrame.this.setData(result);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // The cast works because search passes a String[] to execute.
            return parseResponse((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            // Runs on the UI thread. The value is null when parsing failed.
            deliverResult((Book) o);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            btnSave.setVisibility(GONE);
            // Runs on the UI thread before parsing starts, so selection mode ends and the counter
            // restarts before any new rows arrive.
            adapter.setExpandable(false);
            idCounter = 0;
        }
    }

    /**
     * Row order is: Tag with the title (always added, even if the title is null), cover Index,
     * Groups, then "Examples", "Similar" and "Declension" sections. Each section label is added
     * only when its list is non-empty. For example, a title, two groups and one example give Tag,
     * Group, Group, Label, Span.
     */
    private void setData(Book data) {
        if (data != null) {
            ArrayList<Object> items = new ArrayList<>();
            Tag tag = new Tag();
            tag.setValue(data.getTitle());
            items.add(tag);
            if (data.getCover() != null) {
                items.add(data.getCover());
            }
            if (data.getSections() != null) {
                for (int i = 0; i < data.getSections().size(); i++) {
                    items.add(data.getSections().get(i));
                }
            }
            if (data.getPages() != null && data.getPages().size() > 0) {
                Label l = new Label();
                l.setText("Examples");
                items.add(l);
                for (int i = 0; i < data.getPages().size(); i++) {
                    items.add(data.getPages().get(i));
                }
            }
            if (data.getNotes() != null && data.getNotes().size() > 0) {
                Label l = new Label();
                l.setText("Similar");
                items.add(l);
                for (int i = 0; i < data.getNotes().size(); i++) {
                    items.add(data.getNotes().get(i));
                }
            }
            if (data.getCover() != null && data.getCover().getUnits() != null && data.getCover().getUnits().size() > 0) {
                Label l = new Label();
                l.setText("Declension");
                items.add(l);
                for (int i = 0; i < data.getCover().getUnits().size(); i++) {
                    items.add(data.getCover().getUnits().get(i));
                }
            }
            loadingIndicatorView.setVisibility(GONE);
            // The answers map is null when the response had no "authors" object.
            adapter.setItems(items, data.getAnswers());
            adapter.notifyDataSetChanged();
            // Jumps back to the first row so a new word does not open at the old scroll position.
            recyclerView.scrollToPosition(0);
        } else {
            showErrorMessage();
        }
    }

    private void showErrorMessage() {
        // Distinguishes no connection from other failures. Either way, the message is shown and
        // the spinner hidden.
        if (!TextUtils2.isNetworkAvailable(getContext())) {
            txtMessage.setText(R.string.error_no_connection);
        } else {
            txtMessage.setText(R.string.dns_error_no_expected);
        }
        txtMessage.setVisibility(VISIBLE);
        loadingIndicatorView.setVisibility(GONE);
    }

    @OnClick(R.id.btn_save_translator_glosbe)
    void onSaveClick() {
        // Walks every row. The value of the last Tag becomes the caption and the heading of the
        // last Index becomes the heading. Selected glossary texts become translations, selected
        // group captions and items become meanings, and selected span ends become usages.
        String heading = null;
        // Without write permission this requests it and marks the save as pending; saveIfPending
        // repeats the save once the permission is granted.
        if (!UiUtils.hasWriteStoragePermission(getContext())) {
            UiUtils.requestWriteStoragePermission((Activity) getContext());
            pendingSave = true;
            return;
        }

        String caption = null;
        Object item;
        List<String> translations = new ArrayList<>();
        List<String> meanings = new ArrayList<>();
        List<String> usages = new ArrayList<>();

        for (int i = 0; i < adapter.getItemCount(); i++) {
            item = adapter.getItem(i);
            if (item instanceof Tag) {
                Tag t = (Tag) item;
                caption = t.getValue();
            } else if (item instanceof Index) {
                Index index = (Index) item;
                heading = index.getHeading();
                ArrayList<Text> texts = index.getGlossary();
                if (texts != null) {
                    for (int j = 0; j < texts.size(); j++) {
                        Text t = texts.get(j);
                        if (adapter.isSelected(t.getValue())) {
                            translations.add(t.getText());
                        }
                    }
                }
            } else if (item instanceof Group) {
                Group g = (Group) item;
                if (g.getCaption() != null) {
                    if (adapter.isSelected(g.getCaption().getValue())) {
                        meanings.add(g.getCaption().getText());
                    }
                }
                ArrayList<Caption> captions = g.getItems();
                if (captions != null) {
                    for (int j = 0; j < captions.size(); j++) {
                        if (adapter.isSelected(captions.get(j).getValue())) {
                            meanings.add(captions.get(j).getText());
                        }
                    }
                }
            } else if (item instanceof Span) {
                Span span = (Span) item;
                // Span start is always set by parseResponse, so only the end needs a null check.
                if (adapter.isSelected(span.getStart().getValue())) {
                    usages.add(span.getStart().getText());
                }
                if (span.getEnd() != null) {
                    if (adapter.isSelected(span.getEnd().getValue())) {
                        usages.add(span.getEnd().getText());
                    }
                }
            }
        }
        // Caption or heading stays null when no Tag or Index row exists. Empty lists are passed as
        // they are.
        presenter.submitReview(caption, heading, translations, meanings, usages);

        // The add event is logged only when the application context is an AndroidApplication.
        Context c = getContext().getApplicationContext();
        if (c instanceof AndroidApplication) {
            ((AndroidApplication) c).logMemoAddEvent(caption);
        }
    }

    @Override
    public void onSelectionChanged() {
        // The save button is enabled only while at least one row is selected.
        if (adapter.getSelectedCount() > 0)
            btnSave.setEnabled(true);
        else
            btnSave.setEnabled(false);
    }

    @Override
    public void endSelection() {
        // Adapter callback that ends selection the same way a completed save does.
        resetItems();
    }

    @Override
    public void showSaveFailure() {
        SettingsStore.showMessage(getContext(), "Something error, please try again");
    }

    @Override
    protected View getMainView() {
        // Order matters. Injection comes before presenter.setView, and binding comes before any
        // bound field is touched. The adapter and layout manager are attached before the list is
        // shown.
        View root = inflate(getContext(), R.layout.translator_glosbe, null);
        ((MainActivity) getContext()).getSyncComponent().injectGlosbeFrame(TranslatorGlosbeFrame.this);
        ButterKnife.bind(TranslatorGlosbeFrame.this, root);
        adapter = new TranslateAdapter(getContext());
        adapter.setAdapterListener(this);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // All three views start hidden until a search or message shows them.
        loadingIndicatorView.setVisibility(GONE);
        txtMessage.setVisibility(GONE);
        btnSave.setVisibility(GONE);
        presenter.setView(this);
        return root;
    }

    /**
     * Repeats the save click at most once and then clears the flag.
     */
    public void saveIfPending() {
        if (pendingSave) {
            onSaveClick();
            pendingSave = false;
        }
    }

}
