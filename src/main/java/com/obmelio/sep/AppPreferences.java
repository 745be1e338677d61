/*
 * Stores user settings as typed key-value pairs in one private SharedPreferences file, exposed
 * through static setters and getters. init must run once with a Context before any other method,
 * because every accessor uses the static preferences field set there and throws
 * NullPointerException while it is still null. Each setter opens an editor, writes one key and
 * calls commit, which writes to disk on the calling thread. Each getter supplies its own default
 * for a missing key, some taken from ColorPreference, the config or preference arrays.
 */
package com.obmelio.sep;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.obmelio.sep.view.controls.RewindControl;
import com.obmelio.sep.view.preferences.ColorPreference;
import com.obmelio.sep.view.preferences.FontSizePreference;
import com.obmelio.sep.view.preferences.FontTypePreference;
import com.obmelio.sep.view.preferences.LineSpacingPreference;

public class AppPreferences {

    private static final String APP_SHARED_PREFS = "com.alyx.spotlightlistening.preferences"; // Name of the file -.xml
    /**
     * This and the string constants after it are the stored key names. Changing a constant's text
     * leaves data saved under the old text unread, so its getter falls back to its default.
     */
    private static final String KEY_ACTION_COUNTER = "action_counter";

    /**
     * Zero is the value of Context.MODE_PRIVATE, so only this app can read or write the file.
     */
    private static final int PRIVATE_MODE = 0;

    private static final String GLOSBE_FROM = "glosbefrom";
    private static final String GLOSBE_TO = "glosbeto";
    private static final String SENTENCE_FROM = "sentencefrom";
    private static final String SENTENCE_TO = "sentenceto";

    private static final String TRANSCRIPT_COLOR_NORMAL_DAY = "transcriptcolornormal.daymode";
    private static final String TRANSCRIPT_COLOR_NORMAL_NIGHT = "transcriptcolornormal.nightmode";


    private static final String TRANSCRIPT_BACKGROUND_COLOR_NORMAL_DAY = "transcriptbackgroundcolornormal.daymode";
    private static final String TRANSCRIPT_BACKGROUND_COLOR_NORMAL_NIGHT = "transcriptbackgroundcolornormal.nightmode";

    private static final String TRANSCRIPT_BACKGROUND_COLOR_FOCUSING_DAY = "transcriptbackgroundcolorfocusing1.daymode";
    private static final String TRANSCRIPT_BACKGROUND_COLOR_FOCUSING_NIGHT = "transcriptbackgroundcolorfocusing1.nightmode";


    private static final String IS_REPEAT = "isrepeat";
    private static final String IS_AUTO_SCROLL = "isautoscroll";

    private static final String SELECTED_PROGRAM = "selectedprogram";
    private static final String SELECTED_CATEGORY = "selectedcategory";
    private static final String SELECTED_LESSON = "selectedlesson";
    private static final String IS_SHOW_INTRO = "enableshowintro";
    private static final String LINE_SPACING_FLOAT = "linespacing";
    private static final String FONTSISE = "fontsize";
    private static final String TYPEFACE = "typeface";
    private static final String REWIND = "rewindtime";
    private static final String META_INITIALIZED = "metainitialized";
    private static final String USE_ONLY_WIFI = "useonlywifi";
    private static final String IS_SELECTED_CATEGORY_HAS_SUBJECT = "isselectedcategoryhassubject";
    private static final String IS_DISABLEADS = "isdisableads";
    private static final String IS_UNSEENONLY = "isunseenonly";
    private static final String IS_REQUIRED_NS = "isrequiredns";
    private static final String THEME_ID = "themeid";
    private static final String ALWAYS_SHOW_DENS_ICON = "alwayshowdnsicon";
    private static final String SHOW_DNS_GUIDE = "showdnsguide";

    /**
     * Set only by init and shared by every method; it is null until init runs.
     */
    private static SharedPreferences preferences;

    public static void setActionCounter(int actionCounter) {
        // Overwrites the stored count; incrementing is left to the caller, e.g.
        // setActionCounter(getActionCounter() + 1) turns a stored 4 into 5.
        preferences.edit().putInt(KEY_ACTION_COUNTER, actionCounter).commit();
    }

    /**
     * Repeated calls open the same file by name, so earlier writes stay visible.
     */
    public static void init(Context context) {
        preferences = context.getSharedPreferences(APP_SHARED_PREFS, PRIVATE_MODE);
    }

    public static void setGlosbeFrom(String value) {
        preferences.edit().putString(GLOSBE_FROM, value).commit();
    }

    public static void setDisableAds(boolean value) {
        preferences.edit().putBoolean(IS_DISABLEADS, value).commit();
    }

    public static boolean isDisableAds() {
        return preferences.getBoolean(IS_DISABLEADS, false);
    }

    public static int getTranscriptColorNormalDay(Context context) {
        // The default argument is evaluated on every call, so ColorPreference is consulted even
        // when a color is stored. The night getter uses this same default.
        return preferences.getInt(TRANSCRIPT_COLOR_NORMAL_DAY, ColorPreference.getDefTranscriptcolornormal(context));
    }

    public static void setRewindTime(int value) {
        preferences.edit().putInt(REWIND, value).commit();
    }

    public static void setGlosbeTo(String value) {
        preferences.edit().putString(GLOSBE_TO, value).commit();
    }

    public static void setUnseenOnly(boolean value) {
        preferences.edit().putBoolean(IS_UNSEENONLY, value).commit();
    }

    public static boolean isUnseenOnly() {
        return preferences.getBoolean(IS_UNSEENONLY, false);
    }

    public static int getActionCounter() {
        return preferences.getInt(KEY_ACTION_COUNTER, 0);
    }

    public static int getTranscriptBackgroundColorNormalDay(Context context) {
        // Day and night background getters share this ColorPreference default, which is also
        // computed on each call.
        return preferences.getInt(TRANSCRIPT_BACKGROUND_COLOR_NORMAL_DAY, ColorPreference.getDefTranscriptbackgroundcolornormal(context));
    }

    public static void setThemeId(int themeId) {
        preferences.edit().putInt(THEME_ID, themeId).commit();
    }

    public static void setSentenceFrom(String value) {
        preferences.edit().putString(SENTENCE_FROM, value).commit();
    }

    public static void setEnableShowIntro(boolean value) {
        preferences.edit().putBoolean(IS_SHOW_INTRO, value).commit();
    }

    public static int getRewindTime() {
        // With no stored value, the default comes from RewindControl.DEFAULT_REWIND_TIME.
        return preferences.getInt(REWIND, RewindControl.DEFAULT_REWIND_TIME);
    }

    public static int getTranscriptColorNormalNight(Context context) {
        return preferences.getInt(TRANSCRIPT_COLOR_NORMAL_NIGHT, ColorPreference.getDefTranscriptcolornormal(context));
    }

    public static void setSentenceTo(String value) {
        preferences.edit().putString(SENTENCE_TO, value).commit();
    }


    public static void setUseOnlyWifi(boolean value) {
        preferences.edit().putBoolean(USE_ONLY_WIFI, value).commit();
    }

    public static int getTranscriptBackgroundColorNormalNight(Context context) {
        return preferences.getInt(TRANSCRIPT_BACKGROUND_COLOR_NORMAL_NIGHT, ColorPreference.getDefTranscriptbackgroundcolornormal(context));
    }


    public static String getGlosbeFrom() {
        // The four language getters (Glosbe and sentence, from and to) each default to "en" until
        // a value is stored.
        return preferences.getString(GLOSBE_FROM, "en");
    }

    public static void setSelectedLesson(String value) {
        preferences.edit().putString(SELECTED_LESSON, value).commit();
    }

    public static void setAlwaysShowDnsIcon(boolean alwaysShowDnsIcon) {
        preferences.edit().putBoolean(ALWAYS_SHOW_DENS_ICON, alwaysShowDnsIcon).commit();
    }

    public static String getGlosbeTo() {
        return preferences.getString(GLOSBE_TO, "en");
    }

    public static void setSelectedCategory(String value) {
        // A null value removes the key rather than storing null, so getSelectedCategory returns
        // its null default afterwards. setSelectedProgram follows the same rule.
        if (value != null) {
            preferences.edit().putString(SELECTED_CATEGORY, value).commit();
        } else {
            preferences.edit().remove(SELECTED_CATEGORY).commit();
        }
    }

    public static void setShowDnsGuide(boolean value) {
        preferences.edit().putBoolean(SHOW_DNS_GUIDE, value).commit();
    }

    public static String getSentenceFrom() {
        return preferences.getString(SENTENCE_FROM, "en");
    }

    public static void setSelectedProgram(String value) {
        if (value != null) {
            preferences.edit().putString(SELECTED_PROGRAM, value).commit();
        } else {
            preferences.edit().remove(SELECTED_PROGRAM).commit();
        }
    }

    public static void setRequiredNs(boolean value) {
        preferences.edit().putBoolean(IS_REQUIRED_NS, value).commit();
    }

    public static String getSentenceTo() {
        return preferences.getString(SENTENCE_TO, "en");
    }

    public static void setLineSpacing(String value) {
        preferences.edit().putString(LINE_SPACING_FLOAT, value).commit();
    }

    public static void setRepeat(boolean value) {
        preferences.edit().putBoolean(IS_REPEAT, value).commit();
    }

    public static void setTypeface(String value) {
        preferences.edit().putString(TYPEFACE, value).commit();
    }

    public static void setAutoScroll(boolean value) {
        preferences.edit().putBoolean(IS_AUTO_SCROLL, value).commit();
    }

    /**
     * Defaults to true, as do getUseOnlyWifi and isRepeat; the other boolean getters here default
     * to false.
     */
    public static boolean getEnableShowIntro() {
        return preferences.getBoolean(IS_SHOW_INTRO, true);
    }

    public static void setFontSize(String value) {
        preferences.edit().putString(FONTSISE, value).commit();
    }

    public static void setMetaInitialized(boolean metaInitialized) {
        preferences.edit().putBoolean(META_INITIALIZED, metaInitialized).commit();
    }

    public static boolean getUseOnlyWifi() {
        return preferences.getBoolean(USE_ONLY_WIFI, true);
    }

    public static void setSelectedCategoryHasSubject(boolean selectedCategoryHasSubject) {
        preferences.edit().putBoolean(IS_SELECTED_CATEGORY_HAS_SUBJECT, selectedCategoryHasSubject).commit();
    }

    public static boolean getAlwaysShowDnsIcon() {
        return preferences.getBoolean(ALWAYS_SHOW_DENS_ICON, false);
    }

    public static boolean getShowDnsGuide() {
        return preferences.getBoolean(SHOW_DNS_GUIDE, false);
    }

    public static int getTranscriptBackgroundColorFocusingDay() {
        // The default is parsed from the config's focusing color string on every call, even when a
        // color is stored. Color.parseColor throws IllegalArgumentException if that string is not
        // a #RRGGBB, #AARRGGBB or named color.
        return preferences.getInt(TRANSCRIPT_BACKGROUND_COLOR_FOCUSING_DAY, Color.parseColor(ConfigHolder.getConfig().getFocusingColorDay()));
    }

    public static int getTranscriptBackgroundColorFocusingNight() {
        return preferences.getInt(TRANSCRIPT_BACKGROUND_COLOR_FOCUSING_NIGHT, Color.parseColor(ConfigHolder.getConfig().getFocusingColorNight()));
    }

    public static boolean isRepeat() {
        return preferences.getBoolean(IS_REPEAT, true);
    }

    public static boolean isAutoScroll() {
        return preferences.getBoolean(IS_AUTO_SCROLL, false);
    }

    /**
     * Returns null when no lesson has been stored, as do getSelectedCategory and
     * getSelectedProgram, so callers must handle null.
     */
    public static String getSelectedLesson() {
        return preferences.getString(SELECTED_LESSON, null);
    }

    public static boolean isMetaInitialized() {
        return preferences.getBoolean(META_INITIALIZED, false);
    }

    public static boolean isSelectedCategoryHasSubject() {
        return preferences.getBoolean(IS_SELECTED_CATEGORY_HAS_SUBJECT, false);
    }

    public static String getSelectedCategory() {
        return preferences.getString(SELECTED_CATEGORY, null);
    }

    public static String getSelectedProgram() {
        return preferences.getString(SELECTED_PROGRAM, null);
    }

    public static String getLineSpacing() {
        // Line spacing, typeface and font size are stored as strings. Their defaults are fixed
        // array entries (index 2 here, index 1 for the other two), so reordering those arrays
        // changes the default for users who never chose a value.
        return preferences.getString(LINE_SPACING_FLOAT, LineSpacingPreference.types[2]);
    }

    public static String getTypeface() {
        return preferences.getString(TYPEFACE, FontTypePreference.typeFaceNames[1]);
    }

    public static String getFontSize() {
        return preferences.getString(FONTSISE, FontSizePreference.fontSizes[1]);
    }

    public static int getThemeId() {
        // Falls back to the AppTheme_Day style resource when no theme has been saved.
        return preferences.getInt(THEME_ID, R.style.AppTheme_Day);
    }

    /**
     * Exposes the shared instance so callers can read or edit keys or register change listeners
     * directly. It returns null before init.
     */
    public static SharedPreferences getPreferences() {
        return preferences;
    }
}
