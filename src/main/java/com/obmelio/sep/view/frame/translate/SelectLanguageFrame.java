/*
 * Lets the user pick a language from a list read from an app asset. loadLanguages stores the code
 * to preselect and starts a background task that reads the asset chosen by its numeric argument.
 * On the UI thread the task installs a LanguageAdapter built from that list and code.
 * getSelectedCode asks the adapter, so it returns null until loading has finished.
 */
package com.obmelio.sep.view.frame.translate;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmelio.sep.R;
import com.obmelio.sep.data.Link;
import com.obmelio.sep.view.adapter.LanguageAdapter;
import com.obmelio.util.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class SelectLanguageFrame extends FrameLayout {

    @BindView(R.id.recycler_view_select_language_dialog)
    RecyclerView recyclerView;
    private String selectedCode;

    public SelectLanguageFrame(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View contentView = inflate(getContext(), R.layout.select_language_dialog, null);
        ButterKnife.bind(this, contentView);
        addView(contentView);
    }

    public void loadLanguages(int languageCode, String selectedCode) {
        LoadLanguagesTask loadLanguagesTask = new LoadLanguagesTask();
        // Stored before the task runs, because onPostExecute reads it when building the adapter.
        this.selectedCode = selectedCode;
        loadLanguagesTask.execute(languageCode);
    }

    public String getSelectedCode() {
        if(recyclerView.getAdapter() != null){
            return ((LanguageAdapter) recyclerView.getAdapter()).getSelectedCode();
        }
        return null;
    }

    private class LoadLanguagesTask extends AsyncTask<Integer, Integer, ArrayList<Link>> {

        @Override
        protected ArrayList<Link> doInBackground(Integer... languageCode) {
            ArrayList<Link> languages = null;
            // Only 0 ("iso") and 1 ("iso2") pick an asset; any other value leaves the list null,
            // and that null is handed to the adapter as is.
            switch (languageCode[0]) {
                case 0:
                    languages = loadIsoLanguages();
                    break;
                case 1:
                    languages = loadIso2Languages();
                    break;
            }
            return languages;
        }

        @Override
        protected void onPostExecute(ArrayList<Link> languages) {
            super.onPostExecute(languages);
            LanguageAdapter adapter = new LanguageAdapter(languages, selectedCode);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);
        }

        private ArrayList<Link> loadIso2Languages() {
            return readLanguages("iso2");
        }

        private ArrayList<Link> loadIsoLanguages() {
            return readLanguages("iso");
        }

        /**
         * Each asset line is tab separated: the first column becomes the link's URL and the second
         * its label, e.g. "de<tab>German" gives URL "de" and label "German". Each line needs at
         * least two columns, and extra ones are ignored. On an IOException the error is logged and
         * the lines read so far are returned, so a missing asset yields an empty list.
         */
        private ArrayList<Link> readLanguages(String selected) {
            ArrayList<Link> languages = new ArrayList<>();
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(
                        new InputStreamReader(getContext().getAssets().open(selected), "UTF-8"));
                String row;
                while ((row = reader.readLine()) != null) {
                    Link language = new Link();
                    String cell[] = row.split("\t");
                    language.setUrl(cell[0]);
                    language.setLabel(cell[1]);
                    languages.add(language);
                }
            } catch (IOException e) {
                Logger.logThrowable(e);
            } finally {
                // Closes the reader however the loop ends; a failure while closing is only logged.
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException ex) {
                        Logger.logThrowable(ex);
                    }
                }
            }
            return languages;
        }
    }
}
