/*
 * Input method switch for setIMEStatus; toInt returns 0 for ON and 1 for OFF.
 */
package com.dorsaza.upos.sdk.system;

import com.dorsaza.upos.sdk.ActionEnumBase;

public enum IMEStatus implements ActionEnumBase {

	/**
	 * 开启
	 */
	ON(0), 
	/**
	 * 关闭
	 */
	OFF(1);
	
	private int mStatus = 0;
	IMEStatus(int type) {
		mStatus = type; 
	}
	
	public int toInt() {
		return mStatus;
	}
}
