/*
 * Holds only two int option codes, valued zero and one.
 */
package com.dorsaza.upos.uapi.device.pinpad;

public class PinPadOptionConstants {
    public static final int OPTION_A = 0x00;
    public static final int OPTION_B = 0x01;
}
