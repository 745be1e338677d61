/*
 * Scans a fixed folder on external storage for .sdict files off the main thread and hands the
 * resulting list of BglWordEntry metadata to a Callback. setContext and setCallback must both be
 * called before execute, because the scan opens each file with the context and the result is
 * delivered through the callback. Each entry carries the full file name in its pronunciation
 * field, and when the file has no metadata its head word is the name without the extension.
 */
package com.obmelio.sep.view.frame.translate;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.obmelio.sep.view.store.DictDatabase;
import com.obmelio.sep.view.e.a.BglWordEntry;

import java.io.File;
import java.util.ArrayList;

public class DictionaryLoadTask extends AsyncTask {
    private Context context;
    private Callback callback;

    // Collects the .sdict files from SEP/dict on external storage
    protected ArrayList<BglWordEntry> scanDictionaries(Void... params) {
        // The folder is SEP/dict under the external storage root.
        File dir = new File(Environment.getExternalStorageDirectory()
                + File.separator + "SEP", "dict");

        if (!dir.exists()) {
            // The folder is created when missing; an empty folder then yields an empty list, and
            // listFiles returning null also leaves the list empty.
            dir.mkdirs();
        }
        File[] files = dir.listFiles();
        ArrayList<BglWordEntry> result = new ArrayList<BglWordEntry>();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].getName().endsWith(".sdict")) {

                    DictDatabase db = new DictDatabase(context,
                            files[i]);

                    BglWordEntry metaInfo = db.readMetaInfo();

                    // Without stored metadata a fresh entry is named from the file, so
                    // "english.sdict" gets the head word "english".
                    if (metaInfo == null) {
                        metaInfo = new BglWordEntry();
                        metaInfo.setHeadWord(files[i].getName().substring(0,
                                files[i].getName().lastIndexOf(".")));
                    }
                    // The full file name, extension included, is kept in the pronunciation field
                    // of every entry.
                    metaInfo.setPronunciation(files[i].getName());
                    result.add(metaInfo);
                }
            }
        }
        return result;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onDictionariesLoaded(ArrayList<BglWordEntry> result);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The cast succeeds because execute is called with a Void[] array, which the raw task
        // passes through unchanged.
        return scanDictionaries((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((ArrayList<BglWordEntry>) result);
    }

    protected void deliverResult(ArrayList<BglWordEntry> result) {
        super.onPostExecute(result);
        // Runs on the main thread via onPostExecute; a cancelled task does not reach this point,
        // because AsyncTask calls onCancelled instead.
        callback.onDictionariesLoaded(result);
    }
}
