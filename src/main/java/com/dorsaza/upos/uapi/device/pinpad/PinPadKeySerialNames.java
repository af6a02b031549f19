package com.dorsaza.upos.uapi.device.pinpad;

/**
 * Names of different key serial numbers
 * 
 */
public class PinPadKeySerialNames {
    /** Pin Key Serial Number*/
    public static final String PIN_KSN = "PINKSN";
    /** IC Card Key Serial Number */
    public static final String IC_KSN = "ICKSN";
    /** TK Key Serial Number*/
    public static final String TK_KSN = "TKKSN";
}
