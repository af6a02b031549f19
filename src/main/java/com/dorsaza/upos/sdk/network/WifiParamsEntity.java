/*
 * Settings that NetworkManager.setWifiConfig sends to SetWifiConfigAction: the network's identity
 * (SSID, password, auth type, hidden flag) plus DHCP or static addressing. The static address
 * fields start as empty strings with DHCP on, while ssid, password and authType stay null until
 * set.
 */
package com.dorsaza.upos.sdk.network;

import com.dorsaza.upos.sdk.ActionEnumBase;

public class WifiParamsEntity implements ActionEnumBase{

	/**
	 * 是否开启dhcp
	 */
	private boolean dhcp = true;
	/**
	 * ip地址
	 */
	private String wifiLocalIp = "";
	/**
	 * 子网掩码
	 */
	private String prefixLength = "";
	/**
	 * 网关
	 */
	private String wifiGate = "";
	/**
	 * 主要dns地址
	 */
	private String wifiDns1 = "";
	/**
	 * 备用dns地址
	 */
	private String wifiDns2 = "";

	/**
	 * 该网络是否是隐藏网络
	 */
	private boolean hidden = false;

	/**
	 * Network name; no setter checks it, so a null or empty value passes through to the action.
	 */
	private String ssid;

	/**
	 * 密码
	 */
	private String password;

	/**
	 * 认证类型
	 */
	private WifiAuthTypeEnum authType;

	public WifiAuthTypeEnum getAuthType() {
		return authType;
	}

	public String getPassword() {
		return password;
	}

	/**
	 * The mask is held as a prefix length string rather than a dotted mask, and it defaults to
	 * empty.
	 */
	public String getPrefixLength() {
		return prefixLength;
	}

	public String getSsid() {
		return ssid;
	}

	/**
	 * Getter names spell DNS and IP in capitals while the fields use Dns and Ip; the setters
	 * follow the getter spelling.
	 */
	public String getWifiDNS1() {
		return wifiDns1;
	}

	public String getWifiDNS2() {
		return wifiDns2;
	}

	public String getWifiGate() {
		return wifiGate;
	}

	public String getWifiLocalIP() {
		return wifiLocalIp;
	}

	public boolean isDHCP() {
		return dhcp;
	}

	/**
	 * Defaults to false until setHidden(true) is called.
	 */
	public boolean isHidden() {
		return hidden;
	}

	/**
	 * 设置认证类型
	 * @param authType
	 */
	public void setAuthType(WifiAuthTypeEnum authType) {
		this.authType = authType;
	}

	/**
	 * 是否开启dhcp
	 * @param dhcp
	 */
	public void setDHCP(boolean dhcp) {
		this.dhcp = dhcp;
	}

	/**
	 * 是否是隐藏网络
	 * @param hidden
	 */
	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	/**
	 * 密码
	 * @param password
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * 子网掩码
	 * 24表示 255.255.255.0
	 * @param prefixLength
	 */
	public void setPrefixLength(String prefixLength) {
		this.prefixLength = prefixLength;
	}

	/**
	 * SSID
	 * @param ssid
	 */
	public void setSsid(String ssid) {
		this.ssid = ssid;
	}

	/**
	 * 主要 dns
	 * @param wifiDns1
	 */
	public void setWifiDNS1(String wifiDns1) {
		this.wifiDns1 = wifiDns1;
	}

	/**
	 * 备用 dns
	 * @param wifiDns2
	 */
	public void setWifiDNS2(String wifiDns2) {
		this.wifiDns2 = wifiDns2;
	}

	/**
	 * 网关
	 * @param wifiGate
	 */
	public void setWifiGate(String wifiGate) {
		this.wifiGate = wifiGate;
	}

	/**
	 * ip
	 * @param wifiLocalIp
	 */
	public void setWifiLocalIP(String wifiLocalIp) {
		this.wifiLocalIp = wifiLocalIp;
	}

}
