/*
 * Holds only two int action codes, valued zero and one.
 */
package com.dorsaza.upos.uapi.device.pinpad;

public class PinPadConstants {
    public static final int ACTION_A = 0x00;
    public static final int ACTION_B = 0x01;
}
