/*
 * Lists the card types a read can ask for, each carrying a string code that toString returns.
 * Every constant except INDUSTRYCARD uses its own name as the code; INDUSTRYCARD takes
 * CardTypes.CARD_INDUSTRY from the device API.
 */
package com.dorsaza.upos.sdk.cardslot;

import com.dorsaza.upos.sdk.ActionEnumBase;
import com.dorsaza.upos.uapi.device.reader.icc.CardTypes;

/**
 * 定义卡类型
 */
public enum CardTypeEnum implements ActionEnumBase
{
    /**
     * 磁条
     */
    MAG_CARD("MAG_CARD"),
    
    /**
     * AT24CXX系列卡
     */
    AT24CXX("AT24CXX"), 
    
    /**
     * 2K 102卡
     */
    AT88SC102("AT88SC102"),
    
    /**
     * 4K 1604卡
     */
    AT88SC1604("AT88SC1604"),
    
    /**
     * 8K 1608卡
     */
    AT88SC1608("AT88SC1608"),
    
    /**
     * CPU卡
     */
    CPUCARD("CPUCARD"), 
    
    /**
     * 加密IC卡
     */
    SLE44X2("SLE44X2"), 
    
    /**
     * 加密IC卡
     */
    SLE44X8("SLE44X8"), 
    
    /**
     * M1卡
     */
    M1CARD("M1CARD"), 
    
    /**
     * FELICA卡
     */
    FELICA("FELICA"),
    
    /**
     * 工业卡
     */
    INDUSTRYCARD(CardTypes.CARD_INDUSTRY),
    
    /**
     * M0卡
     */
    M0CARD("M0CARD"),
    
    /**
     * 表示FALL BACK MAGCARD, 需要双手动检测IC卡和RF卡是否插入或存在
     */
    FALL_BACK("FALL_BACK");
    
    private String mType;

    private CardTypeEnum(String type)
    {
        mType = type;
    }
    
    /**
     * Overrides Enum.toString, so string conversions yield the stored code rather than name(); use
     * name() where the constant's identifier is needed.
     */
    public String toString()
    {
        return mType;
    }
}
