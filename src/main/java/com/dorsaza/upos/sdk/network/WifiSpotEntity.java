/*
 * Plain pair of SSID and BSSID strings for one Wi-Fi access point; both stay null until their
 * setters are called.
 */
package com.dorsaza.upos.sdk.network;

import com.dorsaza.upos.sdk.ActionEnumBase;

public class WifiSpotEntity implements ActionEnumBase {
	/**
	 * ssid
 	 */
	private String ssid;
	/**
	 * bssid
	 */
	private String bssid;

	public String getBssid() {
		return bssid;
	}

	public String getSsid() {
		return ssid;
	}

	public void setBssid(String bssid) {
		this.bssid = bssid;
	}

	public void setSsid(String ssid) {
		this.ssid = ssid;
	}


}
