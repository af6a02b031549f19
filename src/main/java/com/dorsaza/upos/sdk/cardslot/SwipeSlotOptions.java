package com.dorsaza.upos.sdk.cardslot;

import com.dorsaza.upos.sdk.ActionEnumBase;

/**
 * 磁条卡读卡操作选项
 */
public class SwipeSlotOptions implements ActionEnumBase
{
	/**
     * 是否校验磁道信息对应配置的key
     */
    public static final String LRC_CHECK = "lrc_check";
}
