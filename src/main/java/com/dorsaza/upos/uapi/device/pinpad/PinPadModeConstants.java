/*
 * Holds only two int mode codes, valued zero and one.
 */
package com.dorsaza.upos.uapi.device.pinpad;

public class PinPadModeConstants {
    public static final int MODE_A = 0x00;
    public static final int MODE_B = 0x01;
}
