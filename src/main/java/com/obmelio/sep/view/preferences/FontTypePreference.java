/*
 * Lets the user choose the transcript typeface from four names in a radio-button dialog and saves
 * the name through AppPreferences. The stored name is mapped to an index at construction and again
 * when the dialog is cancelled. Confirming saves the new name, marks the transcript as changed for
 * the settings screen and refreshes the row.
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

public class FontTypePreference extends TextPreference {
	private int selected;
	/**
	 * Stored verbatim as the preference value, so these strings are exactly what getPreference
	 * compares against.
	 */
	public static final String[] typeFaceNames = { "Monaco", "Monospace", "Serif", "Sans Serif" };
	RadioButtonItemAdapter radioButtonItemAdapter;

	public FontTypePreference (Context context, AttributeSet attrs) {
		super(context, attrs);
		getPreference();
	}
	private void getPreference(){
		String selectedTypeFace = AppPreferences.getTypeface();
		if (selectedTypeFace.equals(typeFaceNames[0])) {
			selected = 0;
		} else if (selectedTypeFace.equals(typeFaceNames[1])) {
			selected = 1;
		} else if (selectedTypeFace.equals(typeFaceNames[2])) {
			selected = 2;
		} else {
			selected = 3;
		}
	}
	@Override
	protected String[] getItems() {
		return typeFaceNames;
	}

	@Override
	protected Preference.OnPreferenceClickListener getPreferenceClickListener() {
		return new Preference.OnPreferenceClickListener() {
			public boolean onPreferenceClick(Preference preference) {

				radioButtonItemAdapter = new RadioButtonItemAdapter(getContext(),
						typeFaceNames,selected, RadioButtonItemAdapter.ListType.TYPE_FACE_LIST);

				new MaterialDialog.Builder(getContext())
				.title("Typeface")
				.theme(DisplayDefaults.theme)
				.negativeText(R.string.cancel)
				.positiveText(R.string.choose)
				.positiveColor(ThemeIcons.getIconColor())
				.negativeColor(ThemeIcons.getIconColor())
				.adapter(radioButtonItemAdapter, null)
				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog dialog, DialogAction which) {
							// The position indexes typeFaceNames directly, so the array order
							// fixes which name gets saved.
							selected = radioButtonItemAdapter.getSelectedPosition();
							AppPreferences.setTypeface(typeFaceNames[selected]);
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
