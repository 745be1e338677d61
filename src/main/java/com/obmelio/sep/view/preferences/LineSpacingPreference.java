/*
 * Offers a settings row for choosing one of five line-spacing names from a radio-list dialog and
 * stores the chosen name. At construction the stored name is turned into an index into types, and
 * TextPreference shows types[selected] beside the title. A click builds a fresh
 * RadioButtonItemAdapter seeded with that index. Confirming copies the adapter's index back, saves
 * the matching name through AppPreferences, marks the transcript setting as changed and redraws
 * the row.
 */
package com.obmelio.sep.view.preferences;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obmelio.sep.AppPreferences;
import com.obmelio.sep.R;
import com.obmelio.sep.view.activity.SettingsActivity;
import com.obmelio.sep.view.util.DisplayDefaults;
import com.obmelio.sep.view.util.ThemeIcons;

public class LineSpacingPreference extends TextPreference {

    /**
     * These strings are both the dialog labels and the values written to AppPreferences, so the
     * stored value must equal one of them exactly for getPreference to find it.
     */
    public static final String[] types = {"None", "0.5 line", "Single", "1.5 line", "Double"};

    /**
     * Replaced on every click, so each dialog starts from the current selection rather than from a
     * previous dialog's unconfirmed choice.
     */
    RadioButtonItemAdapter radioButtonItemAdapter;

    /**
     * Index into types; it is shown by TextPreference.onBindView and seeds the dialog.
     */
    private int selected;

    public LineSpacingPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        getPreference();
    }

    /**
     * Maps the stored name to its index by exact string comparison. If the name matches none of
     * the five, selected keeps its previous value, which is 0 right after construction.
     */
    private void getPreference() {
        String s = AppPreferences.getLineSpacing();

        if (s.equals(types[0]))
            selected = 0;
        else if (s.equals(types[1]))
            selected = 1;
        else if (s.equals(types[2]))
            selected = 2;
        else if (s.equals(types[3]))
            selected = 3;
        else if (s.equals(types[4]))
            selected = 4;
    }

    @Override
    protected String[] getItems() {
        return types;
    }

    @Override
    protected int getSelectedPosition() {
        return selected;
    }

    @Override
    protected OnPreferenceClickListener getPreferenceClickListener() {

        return new OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {

                // The adapter keeps its own copy of the index, so taps in the dialog do not touch
                // selected until the positive button is pressed.
                radioButtonItemAdapter = new RadioButtonItemAdapter(getContext(),
                        types, selected, RadioButtonItemAdapter.ListType.LINE_SPACING_LIST);

                new MaterialDialog.Builder(getContext())
                        .title("Line spacing")
                        .theme(DisplayDefaults.theme)
                        .negativeText(R.string.cancel)
                        .positiveText(R.string.choose)
                        .positiveColor(ThemeIcons.getIconColor())
                        .negativeColor(ThemeIcons.getIconColor())
                        .adapter(radioButtonItemAdapter, null)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction action) {
                                // For example, if "Single" (index 2) was stored and the user taps
                                // "Double", this yields 4 and "Double" is saved.
                                selected = radioButtonItemAdapter.getSelectedPosition();

                                AppPreferences.setLineSpacing(types[selected]);

                                SettingsActivity.addChangedKey(SettingsActivity.SettingKey.transcript);

                                // Triggers a rebind so the row's text shows the newly saved name.
                                notifyChanged();
                            }
                        })
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction action) {

                                // Reloads the index from storage, which discards any change made
                                // to selected since construction.
                                getPreference();
                            }
                        })
                        .show();
                // Returning true marks the click as handled.
                return true;
            }
        };
    }
}
