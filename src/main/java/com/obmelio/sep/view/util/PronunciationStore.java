package com.obmelio.sep.view.util;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.obmelio.sep.FileDownloader;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * Keeps downloaded pronunciation files in one directory on external storage, one local file per
 * name taken from the remote path.
 */
public class PronunciationStore {

    public interface FetchCallback {

        /**
         * Called when the fetch is done.
         *
         * @param localPath File path, or null.
         */
        void onFetched(String localPath);

    }

    /**
     * Passed to FileDownloader for every download.
     */
    private Context context;

    /**
     * Downloaded hash map.
     */
    private HashMap<String, Boolean> downloaded;

    /**
     * Main directory.
     */
    private String directory;

    /**
     * Constructor.
     *
     * @param context Calling context.
     */
    public PronunciationStore(Context context) {
        this.context = context;
        this.downloaded = new HashMap<String, Boolean>();
        // The trailing slash lets a file name be appended directly to build a local path.
        this.directory = Environment.getExternalStorageDirectory().toString() +
                "/SEP/pronunciations/";
    }

    /**
     * Delete the local file for the specified path.
     *
     * @param remotePath The remote path of the file.
     */
    public void delete(String remotePath) {
        // The local name comes only from UiUtils.getFileName, so remote paths that yield the same
        // name share one local file.
        String path = directory + UiUtils.getFileName(remotePath);
        new File(path).delete();
        downloaded.remove(remotePath);
    }

    /**
     * Fetch the the object at a remote path
     *
     * @param remotePath The remote path to fetch.
     * @param callback   The listener for the completion.
     */
    public void fetch(String remotePath, final FetchCallback callback) {
        Boolean exists = downloaded.get(remotePath);

        // A missing or false entry starts a background download, which calls back when done. A
        // true entry calls back at once with the local path.
        if (exists == null || !exists) {
            // start the download
            new DownloadTask(remotePath, callback).execute(new String[]{remotePath});
        } else {
            // call back without waiting for completion
            callback.onFetched(getLocalPath(remotePath));
        }
    }

    /**
     * Get the local path, if any, for the remote path
     *
     * @param remotePath The remote path we are fetching.
     * @return The local path if it's been fetched, and null if not.
     */
    public String getLocalPath(String remotePath) {
        // The file is created before the download writes to it, so this can return a path while
        // the file is still being filled.
        String path = directory + UiUtils.getFileName(remotePath);
        // if it isn't on the filesystem, return null
        if (!new File(path).exists()) {
            return null;
        }

        return path;
    }

    /**
     * A class to download the file in an asynchronous task.
     */
    private class DownloadTask extends AsyncTask {

        private final String remotePath;

        private final FetchCallback callback;

        DownloadTask(String remotePath, FetchCallback callback) {
            this.remotePath = remotePath;
            this.callback = callback;
        }

        /**
         * Download the file for the remote path.
         *
         * @param params The remote path as the first element.
         * @return The local path, or null when the download failed.
         */
        protected String download(String... params) {
            // The first element must be the remote path, as passed by fetch.
            String path = directory + UiUtils.getFileName(params[0]);
            File dest = new File(path);
            // make sure the directory exists
            dest.getParentFile().mkdirs();
            try {
                dest.createNewFile();
                new FileDownloader().download(context, params[0], dest);
            } catch (IOException e) {
                // download failed
                if (dest.exists()) {
                    dest.delete();
                }
                return null;
            }
            // The path is returned only when the download succeeded.
            return path;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // This cast works because fetch passes a String[] as the whole argument array. Passing
            // an Object[] would throw ClassCastException.
            return download((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            // Runs on the main thread: records the outcome and hands the local path (null when
            // the download failed) to the callback.
            downloaded.put(remotePath, result != null);
            if (callback != null) {
                callback.onFetched((String) result);
            }
        }
    }
}
