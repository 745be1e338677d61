/*
 * Reads network state and changes the DNS of the current Wi-Fi network, choosing a technique by
 * Android version. setStaticDns is the entry point. Before Honeycomb it writes Settings.System
 * keys, before Lollipop it edits WifiConfiguration's hidden fields, and before M it installs a
 * StaticIpConfiguration. Each path saves the configuration and then toggles Wi-Fi. Most private
 * helpers reach hidden platform classes through reflection, directly or via ReflectionUtils, so
 * missing members surface as reflection exceptions. getDnsServers, isNetworkAvailable and
 * isWifiConnected only read state.
 */
package com.obmelio.sep;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import com.obmelio.util.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public class NetworkUtils {

	private void enableDhcp(WifiManager wifiManager, WifiConfiguration wifiConf)
			throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
		// The enum class is taken from the current value, so DHCP is looked up in whatever enum
		// the platform uses; a null current value throws NullPointerException here.
		Class ipAssignment = wifiConf.getClass().getMethod("getIpAssignment").invoke(wifiConf).getClass();
		Object linkProperties = wifiConf.getClass().getMethod("getStaticIpConfiguration").invoke(wifiConf);
		wifiConf.getClass().getMethod("setIpAssignment", ipAssignment)
				.invoke(wifiConf, Enum.valueOf(ipAssignment, "DHCP"));
		// Any existing static configuration is cleared so no old address survives the switch to
		// DHCP.
		if (linkProperties != null) {
			linkProperties.getClass().getMethod("clear").invoke(linkProperties);
		}
		wifiManager.addNetwork(wifiConf);
		wifiManager.saveConfiguration();
	}

	private void setStaticIp(WifiManager wifiManager, WifiConfiguration wifiConfiguration, InetAddress ipAddress,
			int prefixLength, InetAddress gateway, InetAddress[] dns)
			throws ClassNotFoundException, IllegalAccessException, IllegalArgumentException, InvocationTargetException,
			NoSuchMethodException, NoSuchFieldException, InstantiationException {
		// STATIC is set first; then a fresh StaticIpConfiguration is filled with the address,
		// prefix, gateway and DNS list and attached.
		Object ipAssignment =
				ReflectionUtils.enumValueOf("android.net.IpConfiguration$IpAssignment", "STATIC");
		ReflectionUtils.invokeMethod(wifiConfiguration, "setIpAssignment",
				new String[]{"android.net.IpConfiguration$IpAssignment"},
				new Object[]{ipAssignment});

		Object staticIpConfig = ReflectionUtils.newInstance2("android.net.StaticIpConfiguration");
		Object linkAddress = ReflectionUtils
				.newInstanceWithArgs("android.net.LinkAddress", new Class<?>[]{InetAddress.class, int.class},
						new Object[]{ipAddress, prefixLength});
		ReflectionUtils.setDeclaredField(staticIpConfig, "ipAddress", linkAddress);
		ReflectionUtils.setDeclaredField(staticIpConfig, "gateway", gateway);
		// The DNS list is emptied and refilled in dns order, so the first array entry comes first
		// in the list.
		ReflectionUtils.getDeclaredFieldAs(staticIpConfig, "dnsServers", ArrayList.class).clear();
		for (InetAddress ip : dns) {
			ReflectionUtils.getDeclaredFieldAs(staticIpConfig, "dnsServers", ArrayList.class).add(ip);
		}
		ReflectionUtils.invokeMethod(wifiConfiguration, "setStaticIpConfiguration",
				new String[]{"android.net.StaticIpConfiguration"},
				new Object[]{staticIpConfig});
		wifiManager.updateNetwork(wifiConfiguration);
		wifiManager.saveConfiguration();
	}

	private void setIpAssignment(String assign, WifiConfiguration wifiConf)
			throws SecurityException, IllegalArgumentException, NoSuchFieldException, IllegalAccessException {
		ReflectionUtils.setEnumField(wifiConf, assign, "ipAssignment");
	}



	private void setDnsServers(InetAddress[] dns,
							   WifiConfiguration wifiConf) throws SecurityException, IllegalArgumentException,
			NoSuchFieldException, IllegalAccessException {
		// Nothing is written when the configuration has no linkProperties; dns needs at least one
		// entry, and only the first two are used.
		Object linkProperties = ReflectionUtils.getField2(wifiConf, "linkProperties");
		if (linkProperties != null) {
			ArrayList<InetAddress> mDnses = (ArrayList<InetAddress>) ReflectionUtils
					.getPrivateField(linkProperties, "mDnses");
			mDnses.clear();
			mDnses.add(dns[0]);
			if (dns.length > 1) {
				mDnses.add(dns[1]);
			}
		}
	}

	/**
	 * Reads net.dns1 to net.dns4 through the hidden SystemProperties.get, skipping null or empty
	 * values, duplicates and one fixed address it compares against. A reflection failure is
	 * logged, and the entries gathered so far are returned, possibly none.
	 */
	public static ArrayList<String> getDnsServers() {
		ArrayList<String> addrs = new ArrayList<>();
		try {
			// Throws ClassNotFoundException where the Wi-Fi classes are absent, which is caught
			// below.
			Class.forName("android.net.wifi.WifiConfiguration");
			Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
			Method method = SystemProperties.getMethod("get", new Class[]{String.class});
			String[] dnsProps = {"net.dns1", "net.dns2", "net.dns3", "net.dns4"};
			String s;
			for (int i = 0; i < dnsProps.length; ++i) {
				s = (String) method.invoke(null, new Object[]{dnsProps[i]});
				if (s != null && !s.isEmpty() && !"0.2.2.7".equals(s) && !addrs.contains(s)) {
					addrs.add(s);
				}
			}
		} catch (NoSuchMethodException e) {
			Logger.logThrowable(e);
		} catch (ClassNotFoundException e) {
			Logger.logThrowable(e);
		} catch (InvocationTargetException e) {
			Logger.logThrowable(e);
		} catch (IllegalAccessException e) {
			Logger.logThrowable(e);
		}
		return addrs;
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		// False when there is no active network or it is not yet connected.
		boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
		return isConnected;
	}

	private NetworkInfo getActiveNetworkInfo2(Context context) {
		ConnectivityManager connectivityManager =
				(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return connectivityManager.getActiveNetworkInfo();
	}

	/**
	 * Turning Wi-Fi off and back on makes the device reconnect with the configuration just saved.
	 */
	private void restartWifi(WifiManager wifiManager) {
		wifiManager.setWifiEnabled(false);
		wifiManager.setWifiEnabled(true);
	}

	public String getIpAddress2(WifiManager wifiManager) {
		int i = wifiManager.getConnectionInfo().getIpAddress();
		// The int holds the address low byte first: 0x0101A8C0 gives 192.168.1.1. Shifts bind
		// tighter than &, and the mask drops sign-extended bits of the top byte.
		return String.format("%d.%d.%d.%d", i & 0xff, i >> 8 & 0xff, i >> 16 & 0xff, i >> 24 & 0xff);
	}

	public boolean setStaticDns(Context context, String dns1, String dns2) {
		WifiManager wifiManager;
		WifiInfo connectionInfo;

		wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		if (wifiManager == null) return false;
		connectionInfo = wifiManager.getConnectionInfo();

		// Before Honeycomb, either DNS value being non-null turns the static settings on, and both
		// null turns them off; a failed write returns false and keeps the earlier writes.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			if (dns1 == null && dns2 == null) {
				Settings.System.putString(context.getContentResolver(), "wifi_use_static_ip", "0");
			} else {
				if (!Settings.System.putString(context.getContentResolver(), "wifi_use_static_ip", "1")) return false;

				if (!Settings.System.putString(context.getContentResolver(), "wifi_static_dns1", dns1)) return false;

				if (!Settings.System.putString(context.getContentResolver(), "wifi_static_dns2", dns2)) return false;
			}

			restartWifi(wifiManager);
			return true;
		} else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			WifiConfiguration wifiConf = null;
			// The configuration to edit is the one whose networkId matches the current connection.
			List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
			if (configuredNetworks == null) return false;
			for (WifiConfiguration conf : configuredNetworks) {
				if (conf.networkId == connectionInfo.getNetworkId()) {
					wifiConf = conf;
					break;
				}
			}
			try {
				// Both DNS values are needed for STATIC here; if either is null, the network
				// reverts to DHCP.
				if (dns1 != null && dns2 != null) {
					setIpAssignment("STATIC", wifiConf);
					setDnsServers(new InetAddress[]{
									InetAddress.getByName(dns1),
									InetAddress.getByName(dns2)},
							wifiConf);
				} else {
					setIpAssignment("DHCP", wifiConf);
				}
				wifiManager.updateNetwork(wifiConf);
				wifiManager.saveConfiguration();

				restartWifi(wifiManager);
				return true;

			} catch (Exception e) {
				Logger.logThrowable(e);
				return false;
			}
		} else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			WifiConfiguration existingConfig = null;
			List<WifiConfiguration> wifiConfiguration = wifiManager.getConfiguredNetworks();
			if (wifiConfiguration == null) return false;
			for (WifiConfiguration conf : wifiConfiguration) {
				if (conf.networkId == connectionInfo.getNetworkId()) {
					existingConfig = conf;
					break;
				}
			}
			// When no configured network matches the connection, false is returned and nothing
			// changes.
			if (existingConfig != null) {
				try {
					if (dns1 != null && dns2 != null) {
						// Uses the current IP with a fixed /24 prefix and the DHCP gateway. The
						// first call sets dns1 alone; the second overwrites it with dns2 then
						// dns1, and each call saves the configuration.
						setStaticIp(wifiManager,
								existingConfig, InetAddress.getByName(getIpAddress2(wifiManager)),
								24, InetAddress.getByName(getGateway(wifiManager)),
								new InetAddress[]{InetAddress.getByName(dns1)});

						setStaticIp(wifiManager, existingConfig, InetAddress.getByName(getIpAddress2(wifiManager)),
								24, InetAddress.getByName(getGateway(wifiManager)),
								new InetAddress[]{InetAddress.getByName(dns2),
										InetAddress.getByName(dns1)});

						restartWifi(wifiManager);
					} else {
						// enableDhcp already adds and saves the network; it is updated and saved
						// once more here before the restart.
						enableDhcp(wifiManager, existingConfig);

						wifiManager.updateNetwork(existingConfig);
						wifiManager.saveConfiguration();

						restartWifi(wifiManager);
					}
					return true;
				} catch (Exception e) {
					Logger.logThrowable(e);
					return false;
				}
			}
			return false;
		}
		return true; // DNS is left unchanged on Android M and later
	}

	public String getGateway(WifiManager wifiManager) {
		DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
		// Converted with the same low-byte-first formatting as getIpAddress2.
		int ipAddress = dhcpInfo.gateway;

		String gatewayString = String.format("%d.%d.%d.%d", ipAddress & 0xff, ipAddress >> 8 & 0xff,
				ipAddress >> 16 & 0xff, ipAddress >> 24 & 0xff).toString();

		return gatewayString;
	}

	public boolean isWifiConnected(Context context) {
		NetworkInfo activeNetInfo = getActiveNetworkInfo2(context);
		// True only for a connected active network of TYPE_WIFI.
		return activeNetInfo != null && activeNetInfo.isConnected() &&
				activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI;
	}
}
