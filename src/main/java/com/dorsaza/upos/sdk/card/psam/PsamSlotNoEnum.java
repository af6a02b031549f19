/*
 * Maps the three PSAM slots to the reader indexes 4, 5 and 6, which init passes to the engine
 * through toInt.
 */
package com.dorsaza.upos.sdk.card.psam;

import com.dorsaza.upos.sdk.ActionEnumBase;

/**
 * 用于配置PSAM卡槽定义
 */
public enum PsamSlotNoEnum implements ActionEnumBase
{
	/**
	 * 1号PSAM卡槽
	 */
	PSAM1(4),
	/**
	 * 2号PSAM卡槽
	 */
	PSAM2(5),
	/**
	 * 3号PSAM卡槽
	 */
	PSAM3(6);

	private int mNum;
	private  PsamSlotNoEnum(int num)
	{
		mNum = num;
	}

	public int toInt()
	{
		return mNum;
	}
}
