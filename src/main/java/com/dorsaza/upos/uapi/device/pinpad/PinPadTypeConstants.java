/*
 * Holds only two int type codes, valued zero and one.
 */
package com.dorsaza.upos.uapi.device.pinpad;

public class PinPadTypeConstants {
    public static final int TYPE_A = 0;
    public static final int TYPE_B = 1;
}
