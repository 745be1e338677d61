/*
 * Builds the settings screen from R.xml.preferences and keeps the "alwayshowdnsicon" toggle in the
 * "category_network" group in step with the "dns" preference. When the "dns" value changes, the
 * listener removes or re-creates the toggle. At startup, the toggle is removed on API 23 and
 * above, or when the stored DNS selection is 0. The "dns" entry itself is removed on API 23 and
 * above.
 */
package com.obmelio.sep.view.fragment;

import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceGroup;

import com.obmelio.sep.R;
import com.obmelio.sep.view.preferences.CheckboxPreference;
import com.obmelio.sep.view.preferences.DNSPreference;

public class SettingsFragment extends PreferenceFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
        DNSPreference dnsPreference = (DNSPreference) findPreference("dns");
        dnsPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // The new value is treated as an int; 0 removes the toggle, and any other value
                // adds it back only if it is currently absent, so it is never duplicated.
                if (((int)newValue) == 0) {
                    // Hide
                    Preference iconPreference = findPreference("alwayshowdnsicon");
                    if (iconPreference != null) {
                        ((PreferenceGroup) findPreference("category_network")).removePreference(iconPreference);
                    }
                } else if (findPreference("alwayshowdnsicon") == null) {
                    // Show
                    PreferenceGroup networkCategory = (PreferenceGroup) findPreference("category_network");

                    // The toggle is given the same key so that later findPreference lookups,
                    // including the absence check above, find it.
                    CheckboxPreference switchPreference = new CheckboxPreference(dnsPreference.getContext(), "alwayshowdnsicon");
                    switchPreference.setTitle(R.string.pref_always_show_dns_icon);

                    networkCategory.addPreference(switchPreference);
                }
                // Returning false tells the framework not to apply newValue to the preference
                // itself.
                return false;
            }
        });

        // The change listener was attached before this, but removing the entry keeps it from being
        // shown or changed on these versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Remove DNS Selection option for recent platforms
            ((PreferenceGroup) findPreference("category_network")).removePreference(findPreference("dns"));
        }

        // Mirrors the listener's rule for the starting state: stored selection 0 hides the toggle,
        // as does API 23 and above, where the DNS entry is already gone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ||
                DNSPreference.getSelectedDNS(getActivity()) == 0) {
            ((PreferenceGroup) findPreference("category_network")).removePreference(findPreference("alwayshowdnsicon"));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
