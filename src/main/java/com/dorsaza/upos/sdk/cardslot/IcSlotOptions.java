package com.dorsaza.upos.sdk.cardslot;

import com.dorsaza.upos.sdk.ActionEnumBase;

/**
 * 接触式卡读卡操作选项
 */
public class IcSlotOptions implements ActionEnumBase
{
	/**
     * 接触式卡电源模式对应配置的key。
     */
    public static final String POWERMODE = "PowerMode";
	/**
     * 接触式卡上电电压对应配置的key。
     */
    public static final String VOLMODE = "VolMode";
}
