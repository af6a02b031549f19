/*
 * Codes for a track check result: PASS is 0, NOT_PASS is 1 and NOT_VERIFY is 2, returned by toInt.
 */
package com.dorsaza.upos.sdk.cardslot;

import com.dorsaza.upos.sdk.ActionEnumBase;

/**
 * 关于磁道信息校验提供三种情况：不校验 、校验不通过、 校验通过。
 */
public enum LrcEnum implements ActionEnumBase
{
	/**
	 * 校验通过
	 */
	PASS(0),
	/**
	 * 校验不通过
	 */
	NOT_PASS(1),
	/**
	 * 不校验
	 */
	NOT_VERIFY(2);

	private int mType;

	private LrcEnum(int mType)
	{
		this.mType = mType;
	}

	public int toInt()
	{
		return mType;
	}
};
