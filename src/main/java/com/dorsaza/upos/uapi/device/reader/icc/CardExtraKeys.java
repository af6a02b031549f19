/*
 * Holds the string keys used to place card settings in the Bundle given to setupReaderConfig.
 */
package com.dorsaza.upos.uapi.device.reader.icc;

/**
 * 卡配置的 bundle key值
 *
 */
public class CardExtraKeys {
    /**
     * 卡类型
     */
    public static final String KEY_CARD_TYPE = "CardType";
    /**
     *
     * M1类卡设置设备序列号
     */
    public static final String KEY_M1_SN = "m1_sn";

    public static final String KEY_CARD_OTHER = "CardOther";
}
