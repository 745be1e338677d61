/*
 * Gathers static helpers used across the UI: colour blending and darkening, dp conversion and
 * display metrics, formatting of days, clocks and timestamps, ad view setup, storage permission
 * requests and checks, keyboard, snackbar and child-view handling, and deletion of the temporary
 * dictionary directory. The helpers do not call one another, except that darken goes through
 * darkenColor. formatTimestamp and formatClock keep their working values in static fields between
 * calls.
 */
package com.obmelio.sep.view.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.support.design.widget.Snackbar;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.obmelio.sep.ConfigHolder;
import com.obmelio.sep.R;
import com.obmelio.util.Logger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class UiUtils {
    private static int hoursPart, minutesPart, secondsPart;
    private static Calendar today;
    private static String clockText;
    private static String secondsText;

    public interface ViewGroupCallback {
        void apply(ViewGroup viewGroup);
    }

    /**
     * Moves each RGB channel toward white by fraction and keeps alpha:
     * channel*(1-fraction)+255*fraction, so red 100 with fraction 0.5 becomes 177 after
     * truncation.
     */
    public static int tintColor(int color, float fraction) {
        float r = 1.0F - fraction;
        int alpha = Color.alpha(color);
        int red = (int) ((Color.red(color) * r / 255.0F + fraction) * 255.0F);
        int green = (int) ((Color.green(color) * r / 255.0F + fraction) * 255.0F);
        int blue = (int) ((Color.blue(color) * r / 255.0F + fraction) * 255.0F);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Multiplies by the screen density and rounds, e.g. 10 at density 2.75 gives 28.
     */
    public static int dpToPx(Context context, int i) {
        return Math.round(context.getResources().getDisplayMetrics().density * i);
    }

    /**
     * Builds a full-width native ad 140 dp tall and starts loading it at once; if loading fails,
     * the view sets itself to GONE so it takes no space.
     */
    public static NativeExpressAdView createAdView(Context context) {
        final NativeExpressAdView v = new NativeExpressAdView(context);
        v.setAdUnitId(ConfigHolder.getConfig().getAdUnitId());
        v.setAdSize(new AdSize(AdSize.FULL_WIDTH, 140));
        v.setBackgroundColor(ThemeIcons.resolveAttrColor(R.styleable.AppTheme_appHighlightBackground));
        v.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                v.setVisibility(View.GONE);
            }
        });
        v.loadAd(new AdRequest.Builder().build());
        return v;
    }

    /**
     * Counts a month as 30 days and a year as 360 days. Up to 30 days prints days only. More than
     * 12 whole months prints years with the leftover months and days, so 400 gives "1y1m10d".
     * Otherwise it prints months and days, so 45 gives "1m15d" and 60 gives "2m".
     */
    public static String formatDays(int days) {
        String val;
        if (days <= 30) {
            val = "" + days + "d";
        } else if (days / 30 > 12) {
            int years = (int) (days / 360f);
            int days2 = days - 30 * (int) (days / 30f);
            int months = (int) (days / 30f) - (years * 12);
            val = years + "y";
            if (months > 0) val += months + "m";
            if (days2 > 0) val += days2 + "d";
        } else {
            int months = (int) (days / 30f);
            days = days - 30 * months;
            if (days > 0) {
                val = "" + months + "m" + days + "d";
            } else {
                val = "" + months + "m";
            }
        }
        return val;
    }

    /**
     * Treats the argument as milliseconds since the epoch. A time on the same calendar day as now
     * prints only the time; other days add the day and the short month name, both in the default
     * locale.
     */
    public static String formatTimestamp(long nanoTime) {
        if (today == null) {
            today = Calendar.getInstance();
        }
        today.setTime(new Date());
        boolean sameDay;
        Date date = new Date(nanoTime);
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        sameDay = then.get(Calendar.DATE) == today.get(Calendar.DATE);
        sameDay &= then.get(Calendar.MONTH) == today.get(Calendar.MONTH);
        sameDay &= then.get(Calendar.YEAR) == today.get(Calendar.YEAR);
        SimpleDateFormat fmt;
        if (sameDay)
            fmt = new SimpleDateFormat("hh:mm a");
        else
            fmt = new SimpleDateFormat("dd LLL, hh:mm a");
        return fmt.format(date).toString();
    }

    /**
     * Runs the whole array through juniversalchardet's UniversalDetector and returns the charset
     * name it detects, or null when it detects none.
     */
    public static String encodeBase64(byte[] input) {
        org.mozilla.universalchardet.UniversalDetector b64 = new org.mozilla.universalchardet.UniversalDetector(null);
        b64.handleData(input, 0, input.length);
        b64.dataEnd();
        String str = b64.getDetectedCharset();
        b64.reset();
        return str;
    }

    /**
     * Removes the temporary dictionary directory with all its contents; a failure is logged, not
     * thrown.
     */
    public static void deleteCache() {
        File f = new File(ThemeIcons.getTmpDictionaryPath());
        try {
            if (f.exists())
                org.apache.commons.io.FileUtils.deleteDirectory(f);
        } catch (IOException e) {
            Logger.logThrowable(e);
        }
    }

    /**
     * The result reaches the activity's permission callback under request code 113.
     */
    public static void requestWriteStoragePermission(Activity act) {
        android.support.v4.app.ActivityCompat.requestPermissions(act,
                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}
                ,
                113);
    }

    public static void hideKeyboard(android.support.v7.app.AppCompatActivity act) {
        InputMethodManager imm = (InputMethodManager) act.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = act.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(act);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSnackbar(View contentView, String message) {
        if (contentView != null) {
            // -1 is Snackbar.LENGTH_SHORT.
            Snackbar sb = Snackbar.make(contentView, message, -1);
            TextView tv = (TextView) sb.getView().findViewById(R.id.snackbar_text);
            tv.setTextColor(Color.WHITE);
            sb.show();
        }
    }

    /**
     * A negative count removes that many children from the end, e.g. -2 drops the last two. A
     * positive count calls the callback that many times and leaves any adding to it. Zero does
     * nothing.
     */
    public static void adjustChildCount(ViewGroup target, int count, ViewGroupCallback callback) {
        if (count < 0) {
            for (int i = 0; i > count; i--) {
                target.removeViewAt(target.getChildCount() - 1);
            }
        } else {
            for (int i = 0; i < count; i++) {
                callback.apply(target);
            }
        }
    }

    /**
     * Returns false for null, non-numeric or out-of-range text as well as for negatives, since the
     * parse failure is caught.
     */
    public static boolean isNonNegativeInt(String num) {
        boolean result = false;
        try {
            int i = Integer.parseInt(num);
            if (i >= 0) {
                result = true;
            }
        } catch (NumberFormatException e) {

        }
        return result;
    }

    /**
     * Keeps hue and saturation and scales brightness to 95%.
     */
    public static int darken(int color) {
        return darkenColor(color, 0.95f);
    }

    public static int darkenColor(int color, float by) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= by;
        return Color.HSVToColor(hsv);
    }

    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String value) {
        Spanned result;
        // The form of Html.fromHtml that takes a flag exists only from Android N on; older
        // versions use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(value, Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(value);
        }
        return result;
    }

    /**
     * Splits the value as milliseconds, so 3725000 gives "1:02:05". Under an hour the hours part
     * is left out, so 65000 gives "01:05".
     */
    public static String formatClock(long timeInSeconds) {
        clockText = "";
        secondsText = "";
        hoursPart = (int) (timeInSeconds / 3600000);
        minutesPart = (int) ((timeInSeconds % 3600000) / 60000);
        secondsPart = (int) (((timeInSeconds % 3600000) % 60000) / 1000);
        if (hoursPart > 0) {
            clockText = hoursPart + ":";
        }
        if (secondsPart < 10) {
            secondsText = "0" + secondsPart;
        } else {
            secondsText = "" + secondsPart;
        }
        clockText = clockText + (minutesPart < 10 ? "0" + minutesPart : minutesPart) + ":" + secondsText;
        return clockText;
    }

    /**
     * Prefers the SIM's country and then, for non-CDMA phones, the network's country. Only
     * two-letter codes are returned, in lowercase, and any failure gives null.
     */
    public static String getCountryCode(Context ctx) {
        try {
            TelephonyManager tMgr = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            String code = tMgr.getSimCountryIso();
            if (code != null && code.length() == 2)
                return code.toLowerCase(Locale.US);
            if (tMgr.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                code = tMgr.getNetworkCountryIso();
                if (code != null && code.length() == 2)
                    return code.toLowerCase(Locale.US);
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * The result comes back under request code 112.
     */
    public static void requestReadStoragePermission(Activity act) {
        android.support.v4.app.ActivityCompat.requestPermissions(act,
                new String[]{"android.permission.READ_EXTERNAL_STORAGE"}
                ,
                112);
    }

    public static DisplayMetrics getDisplayMetrics2(Activity act) {
        DisplayMetrics metrics = new DisplayMetrics();
        act.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    /**
     * Returns the text after the last '/', or the whole string when it has none.
     */
    public static String getFileName(String path) {
        return path.substring(path.lastIndexOf("/") + 1);
    }

    public static boolean hasWriteStoragePermission(Context context) {
        return android.support.v4.content.ContextCompat.checkSelfPermission(
                context,
                "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }
}
