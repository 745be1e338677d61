package com.obmelio.sep.view.util;

import android.os.AsyncTask;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import com.obmelio.util.Logger;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Sends one request off the main thread and hands the body string or an error to a listener on the
 * main thread.
 */
public class HttpFetcher {

    public interface FetchListener {

        /**
         * The fetch completed successfully.
         *
         * @param data The returned data from the fetch.
         */
        void onResult(String data);

        /**
         * Handle error from request.
         */
        void onError();
    }

    /**
     * Fetch the data for a request.
     *
     * @param listener The listener for the results.
     * @param request  The request that was created.
     */
    public static void fetch(FetchListener listener, Request request) {
        // The argument order matters: fetchInBackground reads the listener at index 0 and the
        // request at index 1.
        new FetchTask().execute(listener, request);
    }

    /**
     * A class for asynchronously sending the request.
     */
    private static class FetchTask extends AsyncTask {
        /**
         * Stored on the task so that onPostExecute can reach it after the background step.
         */
        private FetchListener listener;

        /**
         * The client shared by all fetch tasks.
         */
        private static OkHttpClient client = null;

        /**
         * Make a request to fetch data.
         *
         * @param params The listener and the request.
         * @return The returned content, or null.
         */
        protected String fetchInBackground(Object... params) {
            listener = (FetchListener) params[0];
            String result = null;

            // Built on the first fetch and reused by all later tasks.
            if (client == null) {
                client = new OkHttpClient.Builder()
                        .connectTimeout(15L, TimeUnit.SECONDS)
                        .readTimeout(15L, TimeUnit.SECONDS)
                        .build();
            }

            try {
                // Any IOException leaves result null, which deliver turns into onError.
                result = client
                        .newCall((Request) (params[1]))
                        .execute()
                        .body()
                        .string();
            } catch (IOException e) {
                Logger.logThrowable(e);
            }
            return result;
        }

        /**
         * Handle the result from fetchInBackground().
         *
         * @param result The result from the link.
         *        Null if there was a failure.
         */
        protected void deliver(String result) {
            if (result == null) {
                listener.onError();
            } else {
                listener.onResult(result);
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchInBackground(params);
        }

        @Override
        protected void onPostExecute(Object result) {
            // AsyncTask runs this on the main thread, so listener callbacks run there.
            deliver((String) result);
        }
    }
}
