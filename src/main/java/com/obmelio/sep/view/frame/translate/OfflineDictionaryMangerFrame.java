/*
 * Lists offline dictionaries as rows and imports BGL files chosen by the user into per-dictionary
 * databases, one file at a time. Picking files adds a waiting row per path, and loadNextDictionary
 * then starts an ImportTask for the first unstarred row whose headword is still a file path. The
 * task's parser callbacks run off the UI thread and write into the database held in the frame's
 * shared fields, posting row updates back to the UI thread. On completion, duplicate or failure
 * they call loadNextDictionary again, so the queue advances as a chain. Toggling or deleting a row
 * reopens or removes that dictionary's stored files, and the finish listener hears of completed
 * imports and toggles.
 */
package com.obmelio.sep.view.frame.translate;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmelio.sep.R;
import com.obmelio.sep.view.chooser.FileChooserDialog;
import com.obmelio.sep.view.chooser.listener.FileSelectedListener;
import com.obmelio.sep.view.browser.model.BrowserOptions;
import com.obmelio.sep.view.util.SettingsStore;
import com.obmelio.sep.view.util.ThemeIcons;
import com.obmelio.sep.view.util.UiUtils;
import com.obmelio.sep.view.e.a.BglReader;
import com.obmelio.sep.view.e.a.BglText;
import com.obmelio.sep.view.e.a.BglWordEntry;
import com.obmelio.sep.view.store.DictDatabase;
import com.obmelio.sep.view.widget.CustomImageButton;
import com.obmelio.sep.view.widget.CustomTextButton;
import com.obmelio.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

/**
 * Must be built with an Activity context, because the permission request and the import callbacks
 * cast getContext() or the task's context to Activity. Each row's BglWordEntry doubles as queue
 * state: a headword starting with "/" marks a file still to import, and the starred flag marks a
 * row to skip.
 */
public class OfflineDictionaryMangerFrame extends FrameLayout implements DictionaryItemView.Listener {
    @BindView(R.id.btn_add_dictionary_offline_dictionary)
    CustomTextButton btnAddDictionary;
    @BindView(R.id.txt_message_offline_dictionary_manager)
    TextView txtMessage;
    @BindView(R.id.view_container_dictionary_offline_dictionary_manage)
    LinearLayout containerDictionaryItem;
    @BindView(R.id.btn_help_import_offline_dictionary_manager)
    CustomImageButton btnHelpImport;
    @BindView(R.id.txt_help_import_offline_dictionary_manager)
    TextView txtHelpImport;
    private ImportTask importTask;
    /**
     * Set when the add button is pressed without write permission, so a later resumePendingImport
     * call repeats the add action; that retry checks permission again.
     */
    private boolean importPending;
    private OnFinishListener listener;
    /**
     * Written by the import task's background callbacks and read when the import finishes;
     * onPreExecute resets it before each file.
     */
    private String dictionaryCode;
    private String sourceName;
    /**
     * Database of the import in progress, created in doInBackground and closed by onCleared, by a
     * duplicate abort or by a parse failure.
     */
    private DictDatabase database;
    /**
     * Row being imported, or null when the last scan found no unstarred row.
     */
    private DictionaryItemView currentItem;

    public OfflineDictionaryMangerFrame(Context context) {
        super(context);
        initViews();
    }

    public OfflineDictionaryMangerFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Each selected path becomes a waiting row whose headword holds the full path, which is how
     * loadNextDictionary tells pending files from imported dictionaries. With an empty selection
     * no row is added, but the queue is still advanced.
     */
    private void addDictionaries(String[] filenames) {
        for (int i = 0; i < filenames.length; i++) {
            String filename = filenames[i];
            boolean imported = false;
            if (!imported) {
                DictionaryItemView item = new DictionaryItemView(getContext());
                BglWordEntry wordEntry = new BglWordEntry();
                wordEntry.setHeadWord(filename);
                wordEntry.setPlayable(true);
                item.setValues(wordEntry);
                item.showWaiting();
                item.setListener(this);
                item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                containerDictionaryItem.addView(item);
                txtMessage.setVisibility(View.GONE);
            }
        }
        loadNextDictionary();
    }

    private void initViews() {
        // Inflated without a parent and then added, so the layout root becomes this frame's child;
        // binding uses the content view because the bound views live under it.
        View contentView = inflate(getContext(), R.layout.offline_dictionary_manager, null);
        ButterKnife.bind(this, contentView);
        btnAddDictionary.setText(R.string.btn_add_dictionary);
        btnAddDictionary.setTextStyle(Typeface.BOLD);
        btnHelpImport.setImage(ThemeIcons.getHelpIcon());
        txtHelpImport.setVisibility(GONE);
        addView(contentView);
    }

    private void loadNextDictionary() {
        // Scans rows in order for the first entry that is not starred; with none, currentItem
        // stays null and nothing starts.
        currentItem = null;
        for (int i = 0; i < containerDictionaryItem.getChildCount(); i++) {
            if (!((DictionaryItemView) containerDictionaryItem.getChildAt(i)).getDict().getStarred()) {
                currentItem = (DictionaryItemView) containerDictionaryItem.getChildAt(i);
                break;
            }
        }
        if (currentItem != null) {
            // Only one ImportTask is kept: a previous one not yet cancelled is cancelled with
            // interruption before the next starts.
            if (importTask != null && !importTask.isCancelled()) {
                importTask.cancel(true);
            }
            // Headwords starting with "/" are chooser paths; anything else is an already imported
            // dictionary code, so that row is finished without parsing and the scan recurses for
            // the next unstarred row.
            if (currentItem.getDict().getHeadWord().startsWith("/")) {
                importTask = new ImportTask();
                importTask.setContext(getContext());
                importTask.execute(currentItem.getDict().getHeadWord());
            } else {
                currentItem.finishImport();
                loadNextDictionary();
            }
        }
    }

    /**
     * Reads stored dictionaries with a DictionaryLoadTask and rebuilds the rows in its callback.
     * An empty result only shows the no-dictionary message and leaves existing rows in place; a
     * non-empty one replaces all rows and hides the message.
     */
    public void loadDictionaries() {
        DictionaryLoadTask loadTask = new DictionaryLoadTask();
        loadTask.setCallback(new DictionaryLoadTask.Callback() {
            @Override
            public void onDictionariesLoaded(ArrayList<BglWordEntry> items) {
                if (items.size() == 0) {
                    txtMessage.setVisibility(View.VISIBLE);
                    txtMessage.setText(R.string.no_dictionary_found);
                } else {
                    containerDictionaryItem.removeAllViews();
                    for (int i = 0; i < items.size(); i++) {
                        DictionaryItemView item = new DictionaryItemView(getContext());
                        item.setValues(items.get(i));
                        item.setListener(OfflineDictionaryMangerFrame.this);
                        item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        containerDictionaryItem.addView(item);
                    }
                    txtMessage.setVisibility(View.GONE);
                }
            }
        });
        loadTask.setContext(getContext());
        loadTask.execute(new Void[0]);
    }

    @Override
    public void onToggled(BglWordEntry entry) {
        DictDatabase db = new DictDatabase(getContext(), entry.getHeadWord());
        db.beginImport();
        db.setEnabled(entry.getPlayable());
        db.endImport();
        db.close();
        listener.onFinished();
    }

    @Override
    public void onDeleted(DictionaryItemView item, BglWordEntry entry) {
        DictDatabase db = new DictDatabase(getContext(), entry.getHeadWord());
        db.deleteFiles();
        containerDictionaryItem.removeView(item);
    }

    /**
     * Repeats the add action deferred by a missing permission; the flag is cleared first, so a
     * second call does nothing.
     */
    public void resumePendingImport() {
        if (importPending) {
            importPending = false;
            onImportDictionary();
        }
    }

    @OnClick(R.id.btn_help_import_offline_dictionary_manager)
    void onHelpImportClick() {
        // Toggles the help text; the link movement method makes links inside the help string
        // clickable.
        if (txtHelpImport.getVisibility() == View.VISIBLE) {
            txtHelpImport.setVisibility(GONE);
        } else {
            txtHelpImport.setText(R.string.help_import_dictionary);
            txtHelpImport.setMovementMethod(LinkMovementMethod.getInstance());
            txtHelpImport.setVisibility(VISIBLE);
        }
    }

    @OnClick(R.id.btn_add_dictionary_offline_dictionary)
    void onImportDictionary() {
        if (UiUtils.hasWriteStoragePermission(getContext())) {
            // While a task is running, a toast is shown instead of opening a second chooser.
            if (importTask != null && importTask.getStatus() == AsyncTask.Status.RUNNING) {
                Toast.makeText(getContext(), R.string.importing, Toast.LENGTH_SHORT).show();
            } else {
                BrowserOptions options = new BrowserOptions();
                options.sortOrder = 1;
                options.filterMode = 0;
                // The chooser starts at and is confined to external storage and lists only .bgl
                // and .BGL files, which also ensures the extension dot that doInBackground strips.
                options.rootDir = Environment.getExternalStorageDirectory();
                options.startDir = Environment.getExternalStorageDirectory();
                options.extensions = new String[]{"bgl", "BGL"};
                FileChooserDialog fileChooserDialog = new FileChooserDialog(getContext(), options);
                fileChooserDialog.setTitle("Select a dictionary");
                fileChooserDialog.setOnFileSelectedListener(new FileSelectedListener() {
                    @Override
                    public void onFilesSelected(String[] filenames) {
                        addDictionaries(filenames);
                    }
                });
                fileChooserDialog.show();
            }
        } else {
            // Without write permission the click is remembered and the permission request goes to
            // the hosting Activity.
            importPending = true;
            UiUtils.requestWriteStoragePermission((Activity) getContext());
        }
    }

    public void setListener(OnFinishListener listener) {
        this.listener = listener;
    }

    public interface OnFinishListener {
        void onFinished();
    }

    /**
     * Parses one BGL file in the background. All results reach the database and rows through
     * parser callbacks, so the task's own result is always null.
     */
    private class ImportTask extends AsyncTask<String, Integer, BglWordEntry> {
        private Context context;
        BglReader parser;
        private BglWordEntry dictionaryInfo;
        private ArrayList<DictionaryItemView> rows = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clears the code and source name left by the previous file before parsing starts.
            dictionaryCode = null;
            sourceName = null;
            currentItem.setImportPercent(0);
            // The rows are read here, on the UI thread, for the parser's listener to check.
            for (int i = 0; i < containerDictionaryItem.getChildCount(); i++)
                rows.add((DictionaryItemView) containerDictionaryItem.getChildAt(i));
        }

        public void setContext(Context context) {
            this.context = context;
        }

        @Override
        protected BglWordEntry doInBackground(String... params) {
            File dictionaryFile = new File(params[0]);
            dictionaryInfo = new BglWordEntry();
            // The database is named after the file name minus its extension, e.g.
            // "/sdcard/dict/en_de.bgl" gives "en_de"; onCleared renames it to the dictionary code.
            database = new DictDatabase(context, dictionaryFile.getName().substring(0, dictionaryFile.getName().lastIndexOf(".")));
            database.beginImport();
            parser = new BglReader();
            parser.setListener(new BglReader.BglReaderListener() {
                private HashMap<String, Integer> alternateCounts = new HashMap<String, Integer>();
                private int textCount = 0;

                @Override
                public void onHeadword(String code) {
                    dictionaryCode = code;
                    for (DictionaryItemView item : rows) {
                        if (item.getDict().getHeadWord().equals(code)) {
                            parser.stop();
                            parser.deleteTempFiles();
                            database.deleteFiles();
                            database.close();
                            currentItem.finishImport();
                            ((Activity) context).runOnUiThread(new TimerTask() {
                                @Override
                                public void run() {
                                    containerDictionaryItem.removeView(currentItem);
                                    SettingsStore.showMessage(getContext(), getResources().getString(R.string.dictionaries_imported));
                                    loadNextDictionary();
                                }
                            });
                            return;
                        }
                    }
                    currentItem.getDict().setHeadWord(code);
                    ((Activity) context).runOnUiThread(new TimerTask() {
                        @Override
                        public void run() {
                            currentItem.reload();
                        }
                    });
                    dictionaryInfo.setHeadWord(dictionaryCode);
                    dictionaryInfo.setPronunciation(dictionaryCode);
                    dictionaryInfo.setDefinition(sourceName);
                    dictionaryInfo.setPlayable(true);
                    database.writeMetaInfo(dictionaryInfo);
                }

                @Override
                public void onAlternate(String name) {
                    // Kept in the shared field as well, because onHeadword writes it as the
                    // metadata definition.
                    sourceName = name;
                    if (database != null) {
                        database.setAuthor(sourceName);
                    }
                }

                @Override
                public void onText(BglText text) {
                    if (database != null) {
                        database.insertEntry(text);
                        if (alternateCounts != null) {
                            if (textCount > 100) {
                                int maxCount = 0;
                                String mostCommonCharset = null;
                                for (Map.Entry<String, Integer> charsets : alternateCounts.entrySet()) {
                                    // Strict greater-than keeps the first key met on ties in the
                                    // map's iteration order; e.g. counts of 60 and 41 pick the key
                                    // counted 60.
                                    if (charsets.getValue() > maxCount) {
                                        maxCount = charsets.getValue();
                                        mostCommonCharset = charsets.getKey();
                                    }
                                }
                                // A chosen value beginning with "WINDOWS-" is replaced by "UTF-8"
                                // before it is stored in both the metadata entry and the database.
                                if (mostCommonCharset.startsWith("WINDOWS-")) {
                                    mostCommonCharset = "UTF-8";
                                }
                                dictionaryInfo.setTranslation(mostCommonCharset);
                                database.setDefaultCharset(mostCommonCharset);
                                alternateCounts = null;
                            } else {
                                String charset = UiUtils.encodeBase64(text.rawBytes);
                                if (charset != null) {
                                    Integer alternateCount = alternateCounts.get(charset);
                                    if (alternateCount == null) {
                                        alternateCount = 0;
                                    }
                                    alternateCounts.put(charset, ++alternateCount);
                                    textCount += 1;
                                }
                            }
                        }
                    }
                }

                @Override
                public void onEntryCount(int count) {
                    // Forwards the parser's count to onProgressUpdate, which passes it unchanged
                    // to the row as its import percent.
                    publishProgress(count);
                }

                @Override
                public void onCleared() {
                    parser.deleteTempFiles();
                    if (database != null) {
                        database.setImportCompleted(true);
                        database.endImport();
                        database.close();
                        database.renameFiles(dictionaryCode);
                    }
                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (currentItem != null) {
                                currentItem.finishImport();
                            }
                            currentItem.reload();
                            loadNextDictionary();
                            listener.onFinished();
                        }
                    });
                }
            });
            // An open or parse failure is logged and cleaned up, and the database is closed
            // without being marked complete. The row shows as failed and is starred, so the next
            // scan skips it instead of retrying it.
            try {
                parser.open(dictionaryFile);
            } catch (Exception e) {
                Logger.logThrowable(e);
                parser.deleteTempFiles();
                if (database != null) {
                    database.endImport();
                    database.close();
                }
                ((Activity) context).runOnUiThread(new TimerTask() {
                    @Override
                    public void run() {
                        currentItem.showImportFailed();
                        currentItem.getDict().setStarred(true);
                        loadNextDictionary();
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(BglWordEntry words) {
            super.onPostExecute(words);
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // Ignores progress that arrives after currentItem has been cleared.
            if (currentItem != null) {
                currentItem.setImportPercent(progress[0]);
            }
        }
    }
}
