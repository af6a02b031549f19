package com.dorsaza.upos.sdk.network;

import com.dorsaza.upos.sdk.ActionEnumBase;

/**
 * LAN settings passed to setLanConfig. There are no defaults: dhcp starts false and every address
 * string starts null, unlike WifiParamsEntity.
 */
public class LanParamsEntity implements ActionEnumBase {

	/**
	 * 是否开启dhcp
	 */
	private boolean dhcp;
	/**
	 * 本地IP
	 */
	private String localIp;
	/**
	 *子网掩码
	 */
	private String mask;
	/**
	 * 网关
 	 */
	private String gateway;
	/**
	 * 主DNS
	 */
	private String dns1;
	/**
	 * 备用DNS
	 */
	private String dns2;

	public String getDns1() {
		return dns1;
	}

	public String getDns2() {
		return dns2;
	}

	public String getGateway() {
		return gateway;
	}

	/**
	 * The accessors are spelled getLocalip/setLocalip although the field is localIp, so callers
	 * must use that spelling.
	 */
	public String getLocalip() {
		return localIp;
	}

	public String getMask() {
		return mask;
	}

	/**
	 * 是否开启dhcp
	 * @return
	 */
	public boolean isDHCP() {
		return dhcp;
	}

	/**
	 * 设置是否启用DHCP
	 * @param dhcp
	 */
	public void setDHCP(boolean dhcp) {
		this.dhcp = dhcp;
	}

	/**
	 * 设置主DNS
	 * @param dns1
	 */
	public void setDns1(String dns1) {
		this.dns1 = dns1;
	}

	/**
	 * 设置备用DNS
	 * @param dns2
	 */
	public void setDns2(String dns2) {
		this.dns2 = dns2;
	}

	/**
	 * 设置网关
	 * @param gateway
	 */
	public void setGateway(String gateway) {
		this.gateway = gateway;
	}

	/**
	 * 设置本地IP地址
	 * @param localip
	 */
	public void setLocalip(String localip) {
		this.localIp = localip;
	}

	/**
	 * 设置子网掩码
	 * @param mask
	 */
	public void setMask(String mask) {
		this.mask = mask;
	}

}
