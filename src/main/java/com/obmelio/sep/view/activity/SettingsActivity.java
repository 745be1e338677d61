/*
 * Hosts a SettingsFragment under a themed toolbar and acts as the callback for the color chooser.
 * A picked color is saved under the dialog's tag, shown on the matching ColorPreference, and
 * recorded as a transcript change. Changed keys build up in a static list shared by all instances
 * and read through getChangedKeys.
 */
package com.obmelio.sep.view.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.afollestad.materialdialogs.color.ColorChooserDialog;
import com.obmelio.sep.AppPreferences;
import com.obmelio.sep.R;
import com.obmelio.sep.view.fragment.SettingsFragment;
import com.obmelio.sep.view.preferences.ColorPreference;

import java.util.ArrayList;

public class SettingsActivity extends AppCompatActivity implements ColorChooserDialog.ColorCallback {
	/**
	 * Static, so it outlives any single activity; this class only adds to it and never clears it.
	 */
	private static ArrayList<SettingKey> changedKeys = new ArrayList<>();
	private Toolbar toolbar;
	private SettingsFragment preferencesFragment;

	/**
	 * The shared list exists from class load, so addChangedKey works before any instance is built.
	 */
	public SettingsActivity() {
		if (changedKeys == null) {
			changedKeys = new ArrayList<>();
		}
	}

	public static void addChangedKey(SettingKey key) {
		// The contains check keeps each key in the list at most once.
		if (!changedKeys.contains(key)) {
			changedKeys.add(key);
		}
	}

	public static ArrayList<SettingKey> getChangedKeys() {
		// Returns the live list itself, so callers see later additions and any change they make
		// affects every reader.
		return changedKeys;
	}

	@Override
	public void onColorChooserDismissed(ColorChooserDialog dialog) {
	}

	@Override
	public void onColorSelection(ColorChooserDialog dialog, int color) {
		SharedPreferences.Editor editor = AppPreferences.getPreferences().edit();
		editor.putInt(dialog.tag(), color);
		// commit writes synchronously, so the color is stored before the preference view is
		// updated.
		editor.commit();
		addChangedKey(SettingKey.transcript);
		// The tag is split on dots and the part before the first dot names the preference; for
		// example, tag "a.b" finds preference "a", and a tag with no dot is used whole.
		String[] entryId = dialog.tag().split("\\.");
		ColorPreference pref = (ColorPreference) preferencesFragment.findPreference(entryId[0]);
		pref.setColor(color);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The theme is applied before setContentView so that the layout is inflated with it.
		setTheme(AppPreferences.getThemeId());
		setContentView(R.layout.setting_activity_layout);
		toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(getResources().getString(R.string.setting_activity_title));
		preferencesFragment = new SettingsFragment();
		// preferencesFragment is set here, and onColorSelection depends on it to find the
		// preference.
		getFragmentManager().beginTransaction().replace(R.id.preferences_content, preferencesFragment).commit();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// Respond to the action bar's Up/Home button
			case android.R.id.home:
				onBackPressed();
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	public enum SettingKey {
		dnschanged,
		dnsIcon,
		useWifiOnly,
		transcript
	}
}
