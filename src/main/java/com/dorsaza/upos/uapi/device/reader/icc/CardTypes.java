/*
 * Names the supported card types as string constants, which callers place in the cardType array
 * given to searchCard to choose which kinds of card to look for.
 */
package com.dorsaza.upos.uapi.device.reader.icc;

/**
 * 卡类型定义
 */
public class CardTypes {

    /**
     * Memory Card - 逻辑加密卡
     */
    public static final String CARD_SLE44X2 = "SLE44X2";
    /**
     * These constants have no comment of their own; each upper-case value is passed as-is in
     * searchCard's cardType array, like the memory-card constant above.
     */
    public static final String CARD_SLE44X8 = "SLE44X8";
    public static final String CARD_AT88SC102 = "AT88SC102";
    public static final String CARD_AT88SC1604 = "AT88SC1604";
    public static final String CARD_AT88SC1608 = "AT88SC1608";

    /**
     * CPU卡
     */
    public static final String CARD_CPUCARD = "CPUCARD";

    /**
     * PSAM 卡
     */
    public static final String CARD_PSAM = "PSAM";

    /**
     * M1卡
     */
    public static final String CARD_M1CARD = "M1CARD";

    /**
     * M0卡
     */
    public static final String CARD_M0CARD = "M0CARD";

    /**
     * feliCa卡
     */
    public static final String CARD_FELICA = "FELICA";         // 索尼非接卡


    /**
     * AT24CXX系列卡
     */
    public static final String CARD_AT24CXX = "AT24CXX";

    /**
     * 工业级卡
     */
    public static String CARD_INDUSTRY = "INDUSTRYCARD";
}
