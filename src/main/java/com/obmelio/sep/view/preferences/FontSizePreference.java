/*
 * Presents the transcript font size as a choice among five named sizes in a radio-button dialog,
 * storing the chosen name in AppPreferences. The selected index is read from the stored name at
 * construction and again on cancel, so a dismissed dialog restores the saved value. Confirming
 * stores the new name, records a transcript change for the settings screen and refreshes the row.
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

public class FontSizePreference extends TextPreference {
	private int selected;
	/**
	 * Names are stored verbatim as the preference value, so changing a spelling stops values
	 * already saved from matching.
	 */
	public static final String[] fontSizes = { "Tiny", "Small", "Medium", "Large", "Huge" };

	RadioButtonItemAdapter radioButtonItemAdapter;

	public FontSizePreference (Context context, AttributeSet attrs) {
		super(context, attrs);
		getPreference();
	}

	/**
	 * A stored name that matches none of the five leaves selected unchanged, which is 0 on first
	 * construction.
	 */
	private void getPreference(){
		String selectedFontSize = AppPreferences.getFontSize();
		if (selectedFontSize.equals(fontSizes[0])) {
			selected = 0;
		} else if (selectedFontSize.equals(fontSizes[1])) {
			selected = 1;
		} else if (selectedFontSize.equals(fontSizes[2])) {
			selected = 2;
		} else if (selectedFontSize.equals(fontSizes[3])) {
			selected = 3;
		} else if (selectedFontSize.equals(fontSizes[4])) {
			selected = 4;
		}
	}

	@Override
	protected String[] getItems() {
		return FontSizePreference.fontSizes;
	}

	@Override
	protected Preference.OnPreferenceClickListener getPreferenceClickListener() {
		return new Preference.OnPreferenceClickListener() {
			public boolean onPreferenceClick(Preference preference) {

				radioButtonItemAdapter = new RadioButtonItemAdapter(getContext(),
						fontSizes,selected, RadioButtonItemAdapter.ListType.FONT_SIZE_LIST);

				new MaterialDialog.Builder(getContext())
				.title("Font size")
				.theme(DisplayDefaults.theme)
				.negativeText(R.string.cancel)
				.positiveText(R.string.choose)
				.positiveColor(ThemeIcons.getIconColor())
				.negativeColor(ThemeIcons.getIconColor())
				.adapter(radioButtonItemAdapter, null)
				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog dialog, DialogAction which) {
						// The adapter's position indexes fontSizes directly, so the array order
						// defines both the list order and the saved value.
						selected = radioButtonItemAdapter.getSelectedPosition();
						AppPreferences.setFontSize(fontSizes[selected]);
						SettingsActivity.addChangedKey(SettingsActivity.SettingKey.transcript);
						notifyChanged();
					}
				})
				.onNegative(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog dialog, DialogAction which) {
						getPreference();
					}
				})
				.show();	

				return true;
			}
		};
	}

	protected int getSelectedPosition() {
		return selected;
	}
}
