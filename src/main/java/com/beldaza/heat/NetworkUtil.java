/*
 * Reads the connected Wi-Fi's SSID and DHCP gateway from the system WifiManager, which is looked
 * up through the application context so the instance does not hold on to the caller's activity.
 */
package com.beldaza.heat;

import android.content.Context;
import android.net.wifi.WifiManager;

/** The phone's Wi-Fi, through Android's WifiManager. */
public class NetworkUtil {

	private WifiManager wifiManager;

	public NetworkUtil(Context context) {
		wifiManager = (WifiManager) context.getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
	}

	public void startScan() {
		wifiManager.startScan();
	}

	/** The SSID of the Wi-Fi the phone is on, without quotes. */
	public String getWiFiSSID() {
		String ssid = wifiManager.getConnectionInfo().getSSID();
		// Android wraps a named SSID in double quotes. The length check stops a lone quote
		// character from reaching substring(1, 0), which would throw.
		if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
			ssid = ssid.substring(1, ssid.length() - 1);
		}
		return ssid;
	}

	/** The gateway of that Wi-Fi as a dotted address. */
	public String getGateWay() {
		int gateway = wifiManager.getDhcpInfo().gateway;
		return (gateway & 0xff) + "." + (gateway >> 8 & 0xff) + "."
				+ (gateway >> 16 & 0xff) + "." + (gateway >> 24 & 0xff);
	}
}
