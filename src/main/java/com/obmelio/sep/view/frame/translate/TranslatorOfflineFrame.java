/*
 * Offline word lookup against the locally stored dictionaries. DictionaryLoadTask builds and sorts
 * the dictionary list, and a search entered before that list exists is replayed from currentText
 * once it arrives. SearchTask then queries every enabled dictionary in the background and turns
 * the results into TextViews that replace the container contents. The embedded manager frame is
 * looked up on first use; its finish callback reloads the list, and it is shown when no
 * dictionaries are found. Each new search or load cancels the task still in flight, so only the
 * newest result reaches the UI.
 */
package com.obmelio.sep.view.frame.translate;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmelio.sep.R;
import com.obmelio.sep.AppPreferences;
import com.obmelio.sep.view.util.UiUtils;
import com.obmelio.sep.view.store.DictDatabase;
import com.obmelio.sep.view.store.WordEntry;
import com.obmelio.sep.view.e.a.BglEntry;
import com.obmelio.sep.view.e.a.BglWordEntry;
import com.obmelio.sep.view.widget.JellyBeanSpanFixTextView;
import com.obmelio.util.Logger;

import java.util.ArrayList;
import java.util.Collections;

public class TranslatorOfflineFrame extends TranslateFrameBase implements
        OfflineDictionaryMangerFrame.OnFinishListener, DictionaryLoadTask.Callback {
    @BindView(R.id.avloading_translator_offline)
    View loadingIndicator;
    @BindView(R.id.container_translate_translator_offline)
    LinearLayout containerTranslate;
    @BindView(R.id.txt_message_translator_offline)
    TextView txtMessage;

    /**
     * Cap per dictionary, so with three enabled dictionaries at most 60 entries plus three headers
     * are shown.
     */
    private final int maxResults = 20;

    private DictionaryLoadTask loadTask;

    private OfflineDictionaryMangerFrame offlineManager;

    public TranslatorOfflineFrame(Context c) {
        super(c);
    }

    /**
     * The manager is looked up and given this frame as its listener only on the first call;
     * showing it also makes it reload its own list.
     */
    private void setManagerVisible(boolean flag) {
        if (offlineManager == null) {
            offlineManager = (OfflineDictionaryMangerFrame) findViewById(R.id.offline_dictionary_manager_translator_offline);
            offlineManager.setListener(this);
        }
        if (flag) {
            offlineManager.setVisibility(View.VISIBLE);
            offlineManager.loadDictionaries();
        } else {
            offlineManager.setVisibility(View.GONE);
        }
    }

    private ArrayList<BglWordEntry> dictionaries;

    private SearchTask searchTask;

    @Override
    public void onFinished() {
        // Changes made in the manager are picked up by rescanning the folder.
        loadDictionaries();
    }

    @Override
    protected void search(String text, String lang) {
        UiUtils.requestWriteStoragePermission((AppCompatActivity) getContext());
        // Null or empty text shows the "nothing to translate" message without touching the running
        // tasks.
        if (text == null || text.equals("")) {
            showEmpty();
            return;
        }
        txtMessage.setVisibility(View.GONE);

        if (searchTask != null && !searchTask.isCancelled()) {
            searchTask.cancel(true);
        }

        // A null list means the first scan has not finished; onDictionariesLoaded repeats the
        // search once the list arrives.
        if (dictionaries == null) {
            loadDictionaries();
            return;
        }

        if (dictionaries.size() == 0) {
            txtMessage.setText(R.string.no_dictionary_found);
            txtMessage.setVisibility(View.VISIBLE);
            setManagerVisible(true);
        } else {
            // A single task is started as soon as any dictionary is enabled; the task itself
            // covers every enabled dictionary, and when none is enabled only the message is shown.
            boolean flag = false;
            for (int i = 0; i < dictionaries.size(); i++) {
                if (dictionaries.get(i).getPlayable()) {
                    searchTask = new SearchTask();
                    searchTask.execute(new String[]{text});
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                txtMessage.setText(R.string.no_dictionary_found);
                txtMessage.setVisibility(View.VISIBLE);
            }
        }
    }

    private class SearchTask extends AsyncTask {
        private ArrayList<TextView> results;
        // Copied on the UI thread when the task is created, so a reload cannot change it mid-search.
        private final ArrayList<BglWordEntry> dicts = new ArrayList<BglWordEntry>(dictionaries);

        private DictDatabase openDictionary(String name) {
            // Opens the database by the name string it is given, which the search below takes from
            // the entry's head word.
            return new DictDatabase(getContext(), name);
        }

        // Strips dictionary markup that the TextView cannot render
        private String cleanHtml(String original) {
            String result = original;
            // Order matters: list items become BR tags only after closing list tags are gone, and
            // runs of BR are then collapsed, so "<LI>a<LI><LI>b" becomes "<BR>a<BR>b".
            result = result.replaceAll("<UL>|<\\/UL><\\/LI>|<P.*?>|<\\/P>", "");
            result = result.replaceAll("<LI>", "<BR>");
            result = result.replaceAll("(<BR>)+", "<BR>");
            result = result.replaceAll("<STYLE .*?<\\/STYLE>|<IMG.*?>|<DIV.*?<\\/DIV>", "");
            result = result
                    .replaceAll("<TABLE .*?>|<\\/TABLE>|<TD.*?>|<\\/TD>|(<i>)+", "");
            // Both TR patterns require at least one character between "TR" and ">", so a bare
            // "<TR>" is left in place.
            result = result.replaceAll("<TR([^>])+><\\/TR>", "");
            result = result.replaceAll("<TR([^>])+>", "");
            result = result.replaceAll(">&nbsp;", ">");
            result = result.replaceAll("<HR><\\/TR>|(\\<\\/TR\\>)$", "");
            // Trailing and HR-ended row closers have just been dropped; any remaining runs of row
            // closers become one line break.
            result = result.replaceAll("(<\\/TR>)+", "<br/>");
            return result;
        }

        private void addResultView(String html) {
            TextView txtResult = new JellyBeanSpanFixTextView(getContext());
            txtResult.setText(UiUtils.fromHtml(html));
            results.add(txtResult);
        }

        private void addHeaderView(String text) {
            TextView txtHeader = new JellyBeanSpanFixTextView(getContext());
            txtHeader.setText(text);
            txtHeader.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_super_big));
            txtHeader.setTypeface(null, Typeface.BOLD);
            results.add(txtHeader);
        }

        protected ArrayList<TextView> search(String... params) {
            results = new ArrayList<TextView>();
            // The theme is read once per search, not once per result.
            boolean night = AppPreferences.getThemeId() == R.style.AppTheme_Night;
            for (int i = 0; i < dicts.size(); i++) {
                BglWordEntry entry = dicts.get(i);
                DictDatabase dbHelper = openDictionary(entry.getHeadWord());
                // Disabled dictionaries are skipped, although their database is still constructed
                // above.
                if (entry.getPlayable()) {
                    ArrayList<WordEntry> list = dbHelper.search(params[0],
                            maxResults);

                    if (list != null) {
                        // A header is added only for dictionaries with at least one match, so
                        // empty dictionaries leave no trace.
                        if (list.size() > 0) {
                            addHeaderView(entry.getHeadWord());
                        }

                        for (int i2 = 0; i2 < list.size(); i2++) {
                            WordEntry r = list.get(i2);
                            BglEntry entry0 = new BglEntry(r.getContent(), entry.getTranslation());
                            String html = cleanHtml(entry0.definition);
                            // Night theme: force all inline colors to white
                            if (night) html = html.replaceAll("color=#\\w{6}", "color=#ffffff");
                            // The match's head word is prefixed in bold, so "cat" gives
                            // "<b>cat</b><BR/>" followed by the cleaned definition.
                            html = "<b>" + r.getHeadword() + "</b><BR/>"
                                    + html;
                            addResultView(html);
                        }
                    }
                }
            }
            return results;
        }

        protected void showResults(ArrayList<TextView> list) {
            // Hides the spinner shown in onPreExecute and replaces all earlier results; an
            // exception while adding views is logged and stops adding the rest.
            loadingIndicator.setVisibility(View.GONE);
            containerTranslate.removeAllViews();
            try {
                for (int i = 0; i < list.size(); i++) {
                    containerTranslate.addView(list.get(i));
                }
            } catch (Exception ex) {
                Logger.logThrowable(ex);
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // The cast succeeds because search passes a String[] to execute.
            return search((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            showResults((ArrayList<TextView>)result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingIndicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDictionariesLoaded(ArrayList<BglWordEntry> result) {
        dictionaries = result;
        // An empty scan opens the manager so the user can add dictionaries.
        if (dictionaries.size() == 0) {
            setManagerVisible(true);
        }
        // Sorting needs BglWordEntry to be Comparable; the order then decides both the search
        // order and the header order.
        Collections.sort(dictionaries);
        String tmp = currentText;
        // currentText is cleared before the pending text is searched again.
        currentText = null;
        if (tmp != null) {
            search(tmp, null);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        loadDictionaries();
    }

    @Override
    protected void showEmpty() {
        txtMessage.setText(R.string.no_word_to_translate);
        txtMessage.setVisibility(View.VISIBLE);
    }

    public void toggleManager() {
        if (offlineManager != null && offlineManager.getVisibility() == View.VISIBLE) {
            setManagerVisible(false);
        } else {
            setManagerVisible(true);
        }
    }

    public void refreshManager() {
        // The manager is looked up on first show; before that no import can be pending.
        if (offlineManager != null) {
            offlineManager.resumePendingImport();
        }
    }

    public void loadDictionaries() {
        // A running load is cancelled so that its result cannot overwrite the newer one.
        if (loadTask != null && !loadTask.isCancelled()) loadTask.cancel(true);
        loadTask = new DictionaryLoadTask();
        loadTask.setContext(getContext());
        loadTask.setCallback(this);
        loadTask.execute(new Void[0]);
    }

    @Override
    protected View getMainView() {
        View v = inflate(getContext(), R.layout.translator_offline, null);
        ButterKnife.bind(this, v);
        // The spinner starts hidden; only SearchTask shows it.
        loadingIndicator.setVisibility(View.GONE);
        return v;
    }
}
