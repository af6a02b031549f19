/*
 * Languages accepted by SetLanguage; toInt returns the code each constant was built with, from 0
 * for SIMPLIFIED_CHINESE to 4 for UIG_CHN.
 */
package com.dorsaza.upos.sdk.system;

import com.dorsaza.upos.sdk.ActionEnumBase;

public enum LanguageTypeEnum implements ActionEnumBase {

	/**
	 * 简体中文
	 */
	SIMPLIFIED_CHINESE(0),
	/**
	 * 繁体中文
	 */
	TRADITIONAL_CHINESE(1),
	/**
	 * 英文
	 */
	ENGLISH(2),
	UIGHUR(3),
	UIG_CHN(4);
	
	private int mType = 0;
	LanguageTypeEnum(int type) {
		mType = type; 
	}
	
	public int toInt() {
		return mType;
	}

}
