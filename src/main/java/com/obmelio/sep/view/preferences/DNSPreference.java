/*
 * Offers a dialog for choosing one of five public DNS server pairs, or none, and applies the
 * choice as the device's static DNS over Wi-Fi. Entries come from string resources, with each
 * RefModel's url holding the primary address and its type the secondary. Dialog positions are
 * one-based relative to that list, because getNames puts a none entry at index 0. The current
 * choice is the last one applied here or, until then, found by matching the device's first DNS
 * server against the list.
 */
package com.obmelio.sep.view.preferences;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obmelio.sep.NetworkUtils;
import com.obmelio.sep.R;
import com.obmelio.sep.model.RefModel;
import com.obmelio.sep.view.activity.SettingsActivity;
import com.obmelio.sep.view.util.DisplayDefaults;
import com.obmelio.sep.view.util.ThemeIcons;

import java.util.ArrayList;

public class DNSPreference extends TextPreference {
	/**
	 * -1 means nothing has been applied in this instance yet, so getSelectedPosition falls back to
	 * detecting the device's current server.
	 */
	private int selectedPosition = -1;
	public ArrayList<RefModel> items;

	public DNSPreference (Context context, AttributeSet attrs) {
		super(context, attrs);
		items = getListDns(context);
	}

	public static ArrayList<RefModel> getListDns(Context context) {
		ArrayList<RefModel> dns = new ArrayList<RefModel>();
		RefModel item = new RefModel();
		item.setName(context.getString(R.string.open_dns));
		item.setUrl(context.getString(R.string.open_dns_s1));
		item.setType(context.getString(R.string.open_dns_s2));
		dns.add(item);
		item = new RefModel();
		item.setName(context.getString(R.string.google_dns));
		item.setUrl(context.getString(R.string.google_dns_s1));
		item.setType(context.getString(R.string.google_dns_s2));
		dns.add(item);
		item = new RefModel();
		item.setName(context.getString(R.string.norton_dns));
		item.setUrl(context.getString(R.string.norton_dns_s1));
		item.setType(context.getString(R.string.norton_dns_s2));
		dns.add(item);
		item = new RefModel();
		item.setName(context.getString(R.string.level3_dns));
		item.setUrl(context.getString(R.string.level3_dns_s1));
		item.setType(context.getString(R.string.level3_dns_s2));
		dns.add(item);
		item = new RefModel();
		item.setName(context.getString(R.string.comodo_dns));
		item.setUrl(context.getString(R.string.comodo_dns_s1));
		item.setType(context.getString(R.string.comodo_dns_s2));
		dns.add(item);
		return dns;
	}

	public static String[] getNames(ArrayList<RefModel> models){
		// One extra slot for the none entry; e.g. five models give six names, with the models at
		// positions 1 to 5.
		String[] names = new String[models.size() + 1];
		names[0] = "(None)";
		for(int i=0;i<models.size();i++){
			names[i+1] = models.get(i).getName();
		}
		return names;
	}

	public static int getSelectedDNS(Context context){
		int dns = 0;
		if(NetworkUtils.isNetworkAvailable(context)){
			ArrayList<String> dnsServer = NetworkUtils.getDnsServers();
			// Only the first reported server is compared; an empty list leaves the result at 0.
			String s = dnsServer.size() > 0 ? dnsServer.get(0) : null;
			if(s != null){
				ArrayList<RefModel> models = DNSPreference.getListDns(context);
				for(int i=0;i<models.size();i++){
					RefModel dd = models.get(i);
					// A match on either the primary or the secondary address counts; e.g. a first
					// server equal to the second entry's secondary returns 2.
					if(dd.getUrl().equals(s) || dd.getType().equals(s)){
						dns = i + 1;
						break;
					}
				}
			}
		}
		return dns;
	}
	
	public static boolean setSystemDNS(int selectedPosition, Context context){
		String primary = null;
		String secondary = null;
		// Position 0 leaves both addresses null, and those nulls are what setStaticDns receives
		// for the none choice.
		if(selectedPosition != 0){
			RefModel item = DNSPreference.getListDns(context).get(selectedPosition -1);
			primary = item.getUrl();
			secondary = item.getType();
		}
        NetworkUtils networkUtils = new NetworkUtils();
		// Each failure case shows a notice and falls through to return false; true is returned
		// only when Wi-Fi is connected and setStaticDns succeeds.
		if(!networkUtils.isWifiConnected(context)){
            new MaterialDialog.Builder(context)
                    .title(context.getString(R.string.notice))
                    .theme(DisplayDefaults.theme)
                    .positiveText("Ok")
                    .content(context.getString(R.string.dns_error_onywifi)).build().show();
        } else if(!networkUtils.setStaticDns(context, primary, secondary)){
            new MaterialDialog.Builder(context)
                    .title(context.getString(R.string.notice))
                    .theme(DisplayDefaults.theme)
                    .positiveText("Ok")
                    .content(context.getString(R.string.dns_error_no_expected)).build().show();
		} else {
			return true;
		}

		return false;
	}

	protected String[] getItems() {
		return getNames(items);
	}

	protected Preference.OnPreferenceClickListener getPreferenceClickListener() {
		return new Preference.OnPreferenceClickListener() {
			public boolean onPreferenceClick(Preference preference) {
				// Built fresh on each click so the radio list starts at the DNS detected right
				// now, not the cached position.
				final RadioButtonItemAdapter radioButtonItemAdapter = new RadioButtonItemAdapter(getContext(),
						getNames(getListDns(getContext())), getSelectedDNS(getContext()), null);
				
				new MaterialDialog.Builder(getContext())
				.title("Select DNS Server")
				.theme(DisplayDefaults.theme)
				.negativeText(R.string.cancel)
				.positiveText(R.string.choose)
				.positiveColor(ThemeIcons.getIconColor())
				.negativeColor(ThemeIcons.getIconColor())
				.adapter(radioButtonItemAdapter, null)
				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog dialog, DialogAction which) {
						// Short-circuit order matters: choosing the already-current position skips
						// setSystemDNS entirely, and a failed apply leaves selectedPosition, the
						// changed key and the change listener untouched.
						if(
                                getSelectedPosition() != radioButtonItemAdapter.getSelectedPosition() &&
                                        setSystemDNS(radioButtonItemAdapter.getSelectedPosition(), getContext())
								){
							selectedPosition = radioButtonItemAdapter.getSelectedPosition();
							SettingsActivity.addChangedKey(SettingsActivity.SettingKey.dnschanged);
                            getOnPreferenceChangeListener().onPreferenceChange(
                                    DNSPreference.this, radioButtonItemAdapter.getSelectedPosition());
							notifyChanged();
						}
					}
				})
				.onNegative(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog dialog, DialogAction which) {
						notifyChanged();
					}
				})
				.show();	

				return true;
			}
		};
	}

	protected int getSelectedPosition() {
		return selectedPosition >= 0 ? selectedPosition : getSelectedDNS(getContext());
	}
}
