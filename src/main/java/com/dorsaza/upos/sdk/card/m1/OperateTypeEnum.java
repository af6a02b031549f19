/*
 * Fixed integer codes for the three block operations: PLUS is 0, SUB is 1 and BACKUP is 2,
 * returned by toInt.
 */
package com.dorsaza.upos.sdk.card.m1;

import com.dorsaza.upos.sdk.ActionEnumBase;

/**
 * M1卡块操作类型和数据区划分。
 */
public enum OperateTypeEnum implements ActionEnumBase
{
	/**
	 * 加值
	 */
	PLUS(0),
	/**
	 * 减值
	 */
	SUB(1),
	/**
	 * 数据块数据备份
	 */
	BACKUP(2);

	private int mType;
	private  OperateTypeEnum(int type)
	{
		mType = type;
	}

	public int toInt()
	{
		return mType;
	}
}
