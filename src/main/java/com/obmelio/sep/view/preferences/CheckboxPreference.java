/*
 * Shows a checkbox beside a preference row and keeps it in step with one of two boolean app
 * settings, chosen by the preference key. Construction reads the stored value into isSelected.
 * onBindView finds the checkbox, shows that value and attaches a listener that writes changes back
 * and records which setting changed for the settings screen. Clicking anywhere on the row flips
 * the checkbox, which triggers that same listener, so saving happens in one place.
 */
package com.obmelio.sep.view.preferences;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.obmelio.sep.AppPreferences;
import com.obmelio.sep.R;
import com.obmelio.sep.view.activity.SettingsActivity;

public class CheckboxPreference extends Preference {
	/**
	 * Cached state shown on bind; stays false for any key other than the two handled in init.
	 */
	protected boolean isSelected;
	private CheckBox checkBox;
	
	public CheckboxPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setWidgetLayoutResource(R.layout.preference_checkbox);
		init();
	}
    public CheckboxPreference(Context context, String key) {
        super(context);
        setKey(key);
        init();
    }
	
	private void init() {
		// Set here as well because the key-only constructor does not pass through the other
		// constructor's call.
		this.setWidgetLayoutResource(R.layout.preference_checkbox);

        // allow clicking on the entire layout and forward clicks to the checkbox
        setOnPreferenceClickListener(new OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick (Preference preference){
				// Needs onBindView to have assigned checkBox first; toggling fires the
				// checked-change listener, which saves the new value.
				checkBox.setChecked(!checkBox.isChecked());
				return true;
			}
        });

        String key = getKey();

        switch(key) {
            case "alwayshowdnsicon":
                isSelected = AppPreferences.getAlwaysShowDnsIcon();
                break;
            case "useonlywifi":
                isSelected = AppPreferences.getUseOnlyWifi();
                break;
        }
	}
	
	public boolean isSelected() {
		return isSelected;
	}

	@Override
	protected void onBindView (View view) {
		super.onBindView(view);
		checkBox = (CheckBox)view.findViewById(R.id.checkbox_preference_checkbox);
		if (checkBox != null) {
	        // The stored state is applied before the listener is attached, so showing it does not
	        // save it again through the new listener.
	        checkBox.setChecked(isSelected);

	        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged (CompoundButton buttonView, boolean isChecked) {
					String key = getKey();

                    switch (key) {
                        case "alwayshowdnsicon":
                            AppPreferences.setAlwaysShowDnsIcon(isChecked);
                            isSelected = isChecked;
                            SettingsActivity.addChangedKey(SettingsActivity.SettingKey.dnsIcon);
                            break;
                        case "useonlywifi":
                            AppPreferences.setUseOnlyWifi(isChecked);
                            isSelected = isChecked;
                            SettingsActivity.addChangedKey(SettingsActivity.SettingKey.useWifiOnly);
                            break;
                    }
				}
	        });
		}
	}
}
