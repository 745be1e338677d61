/*
 * Collects small helpers for date formatting, Base64 decoding, joining strings with HTML line
 * breaks, gunzipping bytes that carry a four-byte lead-in, and checking network state.
 * decodeGzipText passes the Base64-decoded bytes to gunzipToString and trims the resulting text.
 * isNetworkAvailable also stores its answer in the static connected field.
 */
package com.obmelio.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.zip.GZIPInputStream;

public class TextUtils2 {
    private static SimpleDateFormat dateFormat;
    public static boolean connected;

    public static String formatDate(long date) {
        if (dateFormat == null) {
            // The formatter is created once and reused; its output is month/day/four-digit year in
            // the default time zone.
            dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        }
        return dateFormat.format(new Date(date));
    }

    public static String decodeBase64(String encoded) {
        byte[] bytes = Base64.decode(encoded, Base64.DEFAULT);
        // new String uses the platform default charset, unlike the explicit UTF-8 in
        // gunzipToString.
        return new String(bytes);
    }

    public static String joinWithLineBreaks(List<String> fields) {
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < fields.size(); i++) {
            String stringField = fields.get(i);
            if (stringField == null) {
                // Nulls are removed from the caller's list, and i steps back so the shifted
                // element is not skipped. For example, [a, null, b] yields a<br/>b and leaves the
                // list as [a, b].
                fields.remove(i);
                i--;
            } else {
                if (i > 0) {
                    stringBuilder.append("<br/>");
                }
                stringBuilder.append(stringField);
            }
        }

        return stringBuilder.toString();
    }

    public static String gunzipToString(byte[] bytes) {
        ByteArrayInputStream bais = null;
        GZIPInputStream unzippedStream = null;
        String result = null;

        try {
            // the first 4 bytes are skipped before the gzip data
            bais = new ByteArrayInputStream(bytes, 4, bytes.length - 4);
            // The constructor reads the gzip header, so non-gzip input throws IOException here and
            // the method returns null.
            unzippedStream = new GZIPInputStream(bais, 32);

            ByteArrayOutputStream stringBuffer = new ByteArrayOutputStream();

            int bytesRead = -1;
            byte[] data = new byte[32];
            while ((bytesRead = unzippedStream.read(data)) != -1) {
                stringBuffer.write(data, 0, bytesRead);
            }

            unzippedStream.close();
            bais.close();

            // Decoding waits until all chunks are buffered, so a UTF-8 character split across
            // 32-byte reads stays intact.
            result = stringBuffer.toString("UTF-8");
        } catch (IOException e) {
            Logger.logThrowable(e);
        } finally {
            if (unzippedStream != null) {
                try {
                    unzippedStream.close();
                } catch (IOException e) {
                    Logger.logThrowable(e);
                }
            }
        }

        return result;
    }

    public static boolean isNetworkAvailable(final Context context) {
        final ConnectivityManager connectivityManager = ((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE));
        final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null info, which counts as disconnected.
        connected = networkInfo != null && networkInfo.isConnectedOrConnecting();
        return connected;
    }

    /**
     * Base64 text is decoded, gunzipped (as UTF-8) and trimmed; null input, or data that does not
     * gunzip, returns null.
     */
    public static String decodeGzipText(String encodedTranscript) {
        if (encodedTranscript != null) {
            byte[] decoded = android.util.Base64.decode(encodedTranscript, android.util.Base64.DEFAULT);
            String text = gunzipToString(decoded);
            return text != null ? text.trim() : null;
        } else {
            return null;
        }
    }

    public static String getFileExtension(String name) {
        // The result keeps the dot, so song.mp3 gives .mp3. Without a dot, lastIndexOf returns -1
        // and substring throws.
        return name.substring(name.lastIndexOf("."));
    }

    public static String escapeQuotes(String s) {
        // Doubles each single quote, as SQL string literals require, so it's becomes it''s.
        return s != null ? s.replace("'", "''") : null;
    }
}
