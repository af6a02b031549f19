/*
 * Mutable holder for the GPRS APN, username and password that NetworkManager.setGprsConfig passes
 * to SetGprsConfigAction.
 */
package com.dorsaza.upos.sdk.network;

import com.dorsaza.upos.sdk.ActionEnumBase;

public class GprsParamsEntity implements ActionEnumBase {

	/**
	 * apn
	 */
	private String apn;
	/**
	 *密码
	 */
	private String password;
	/**
	 *用户名
	 */
	private String username;

	/**
	 * No field is initialised, so each getter returns null until its setter is called.
	 */
	public String getApn() {
		return apn;
	}

	public String getPassword() {
		return password;
	}

	public String getUsername() {
		return username;
	}

	/**
	 * 设置apn
	 * @param apn
	 */
	public void setApn(String apn) {
		this.apn = apn;
	}

	/**
	 * 设置密码
	 * @param password
	 */
	public void setPassword(String password) {
		this.password = password;
	}


	/**
	 * 设置用户名
	 * @param username
	 */
	public void setUsername(String username) {
		this.username = username;
	}

}
