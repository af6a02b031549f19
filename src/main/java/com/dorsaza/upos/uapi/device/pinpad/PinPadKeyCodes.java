package com.dorsaza.upos.uapi.device.pinpad;

/**
 * Keys used on the pad.
 * 
 *
 */
public class PinPadKeyCodes {

    /**
     * 0 Key
     */
    public static final byte KEY_0 = (byte)0x30;

    /**
     * 1 Key
     */
    public static final byte KEY_1 = (byte)0x31;

    /**
     * 2 Key
     */
    public static final byte KEY_2 = (byte)0x32;

    /**
     * 3 Key
     */
    public static final byte KEY_3 = (byte)0x33;

    /**
     * 4 Key
     */
    public static final byte KEY_4 = (byte)0x34;

    /**
     * 5 Key
     */
    public static final byte KEY_5 = (byte)0x35;

    /**
     * 6 Key
     */
    public static final byte KEY_6 = (byte)0x36;

    /**
     * 7 Key
     */
    public static final byte KEY_7 = (byte)0x37;

    /**
     * 8 Key
     */
    public static final byte KEY_8 = (byte)0x38;

    /**
     * 9 Key
     */
    public static final byte KEY_9 = (byte)0x39;

    /**
     * *
     */
    public static final byte KEY_STAR = 0x2A;

    /**
     * #
     */
    public static final byte KEY_HASH = 0x23;

    /**
     * 取消
     */
    public static final byte KEY_CANCEL = 0x18;

    /**
     * 回删
     */
    public static final byte KEY_BACKSPACE = 0x08;


    /**
     * 清除
     */
    public static final byte KEY_CLEAR = (byte)0xFE;

    /**
     * 回车
     */
    public static final byte KEY_ENTER = 0x0D;

}
