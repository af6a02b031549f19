package com.dorsaza.upos.sdk.card.m1;

import com.dorsaza.upos.sdk.ActionEnumBase;

/**
 * M1卡密钥类型，用于密钥认证类型区分。
 */
public enum KeyTypeEnum implements ActionEnumBase
{
	/**
	 * A密钥
	 */
	KEY_A(0),
	/**
	 * B密钥
	 */
	KEY_B(1);

	private int mType;
	private KeyTypeEnum(int type)
	{
		mType = type;
	}

	/**
	 * Returns the constructor code (KEY_A 0, KEY_B 1), not ordinal().
	 */
	public int toInt()
	{
		return mType;
	}
}
