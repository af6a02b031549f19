package com.dorsaza.upos.sdk.cardslot;

import com.dorsaza.upos.sdk.ActionEnumBase;

/**
 * 定义卡槽和卡槽类型
 */
public enum CardSlotTypeEnum implements ActionEnumBase
{
    /**
     * 磁条卡槽
     */
    SWIPE,
    
    /**
     * 接触主卡槽
     */
    ICC1,
    
    /**
     * 接触2号卡槽（SAM1卡槽）
     */
    ICC2,

    /**
     * 接触3号卡槽（SAM2卡槽）
     */
    ICC3,
    
    /**
     * 射频卡槽
     */
    RF,
    
    /**
     * 射频Atr模式
     */
    RFATR
}
