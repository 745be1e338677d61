/*
 * Lets the user pick a color for one transcript setting and shows it as a swatch beside the
 * preference row. The constructor reads the android:key attribute and picks a theme- or
 * config-based default for it. It then appends a day or night suffix so each theme keeps its own
 * stored color, and loads the saved value from the app's shared preferences. Clicking the row
 * opens a color chooser tagged with that suffixed key and preselected with the current color.
 * setColor updates the value and triggers a rebind that repaints the swatch.
 */
package com.obmelio.sep.view.preferences;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.preference.Preference;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.color.ColorChooserDialog;
import com.obmelio.sep.AppPreferences;
import com.obmelio.sep.AppStyles;
import com.obmelio.sep.ConfigHolder;
import com.obmelio.sep.R;
import com.obmelio.sep.view.activity.SettingsActivity;
import com.obmelio.sep.view.util.DisplayDefaults;

public class ColorPreference extends Preference {

    /**
     * Holds the preference key plus the theme suffix after construction, e.g.
     * transcriptcolornormal.daymode, and serves both as the storage key and as the chooser
     * dialog's tag.
     */
    protected String attribute;
    /**
     * defcolor stays 0 for a key outside the four handled in the constructor.
     */
    protected int color, defcolor;

    Preference.OnPreferenceClickListener onPreferenceClickListener = new Preference.OnPreferenceClickListener() {
        @Override
        public boolean onPreferenceClick(Preference preference) {
            // Both casts require the preference to be hosted by a SettingsActivity, which must
            // also be an AppCompatActivity for the dialog to show.
            new ColorChooserDialog.Builder((SettingsActivity) ColorPreference.this.getContext(), R.string.select_color)
                    .tag(ColorPreference.this.attribute)
                    .titleSub(R.string.colors)
                    .theme(DisplayDefaults.theme)
                    .doneButton(R.string.md_done_label)
                    .cancelButton(R.string.md_cancel_label)
                    .backButton(R.string.md_back_label)
                    .preselect(ColorPreference.this.color)
                    .dynamicButtonColor(true)
                    .build()
                    .show((AppCompatActivity) ColorPreference.this.getContext());
            return true;
        }
    };

    public ColorPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attribute = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "key");
        setWidgetLayoutResource(R.layout.preference_color_widget);

        if(attribute.equals("transcriptcolornormal")) {
            defcolor = ColorPreference.getDefTranscriptcolornormal(getContext());
        }
        else if(attribute.equals("transcriptbackgroundcolornormal")) {
            defcolor = ColorPreference.getDefTranscriptbackgroundcolornormal(getContext());
        }
        else if(attribute.equals("transcriptbackgroundcolorfocusing1")) {
            defcolor = ColorPreference.getDefTranscriptbackgroundcolorfocusingCurrent();
        }
        else if(attribute.equals("transcriptbackgroundcolorfocusing2")) {
            defcolor = ColorPreference.getDefTranscriptbackgroundcolorfocusingPrevious(getContext());
        }

        // The suffix is added only after the default is chosen, so defaults are looked up by the
        // bare key.
        if(AppPreferences.getThemeId() == R.style.AppTheme_Day)
            attribute += ".daymode";
        else
            attribute += ".nightmode";

        this.color = AppPreferences.getPreferences().getInt(attribute, defcolor);

        setOnPreferenceClickListener(onPreferenceClickListener);
    }

    /**
     * The default for the current line comes from config color strings rather than the theme,
     * picking the day or night string by the active theme id.
     */
    public static int getDefTranscriptbackgroundcolorfocusingCurrent() {
        return (AppPreferences.getThemeId() == R.style.AppTheme_Day) ?
                Color.parseColor(ConfigHolder.getConfig().getFocusingColorDay()) :
                Color.parseColor(ConfigHolder.getConfig().getFocusingColorNight());
    }

    public static int getDefTranscriptbackgroundcolorfocusingPrevious(Context context) {
        return getDefaultColor(context, R.styleable.AppTheme_appTranscriptPreviousBackground);
    }

    public static int getDefTranscriptbackgroundcolornormal(Context context) {
        return getDefaultColor(context, R.styleable.AppTheme_appTranscriptBackground);
    }

    public static int getDefTranscriptcolornormal(Context context) {
        return getDefaultColor(context, R.styleable.AppTheme_appTranscriptTextColor);
    }

    /**
     * Resolves a theme attribute to a color in two steps: the styled attribute array gives the
     * color resource id at index id, and ContextCompat turns that id into a color int. The array
     * can be recycled before the lookup because only the int id is kept.
     */
    private static int getDefaultColor(Context context, int id) {
        TypedArray typedArray = context.obtainStyledAttributes(AppStyles.ThemeAttrs.AppTheme);
        int resId = typedArray.getResourceId(id, 0);
        typedArray.recycle();
        return ContextCompat.getColor(context, resId);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        View v = view.findViewById(R.id.currentcolor);
        if(v != null) {
            // mutate gives this row its own drawable, so changing its color and stroke does not
            // alter other views that share the same background.
            GradientDrawable background = (GradientDrawable) v.getBackground().mutate();
            background.setColor(color);
            // A white swatch gets a half-dp light gray outline so it stays visible on light
            // backgrounds. Other colors clear the stroke, which also removes an outline left from
            // an earlier white color.
            if(color == Color.WHITE) background.setStroke(com.mikepenz.iconics.utils.Utils.convertDpToPx(getContext(), .5f), Color.LTGRAY);
            else background.setStroke(0, Color.TRANSPARENT);
        }

        // The theme's preference text color colors both title and summary, falling back to dark
        // gray.
        TypedArray typedArray = getContext().obtainStyledAttributes(AppStyles.ThemeAttrs.AppTheme);
        int summaryColor = typedArray.getColor(R.styleable.AppTheme_appPreferenceTextColor, Color.DKGRAY);
        typedArray.recycle();
        TextView title = (TextView) view.findViewById(android.R.id.title);
        title.setTextColor(summaryColor);
        TextView summary = (TextView) view.findViewById(android.R.id.summary);
        summary.setTextColor(summaryColor);
    }

    /**
     * notifyChanged makes the list rebind this row, so onBindView repaints the swatch with the new
     * color.
     */
    public void setColor(int color) {
        this.color = color;
        super.notifyChanged();
    }
}
