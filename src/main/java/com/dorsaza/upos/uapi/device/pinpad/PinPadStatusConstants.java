/*
 * Holds only two int status codes, valued zero and one.
 */
package com.dorsaza.upos.uapi.device.pinpad;

public class PinPadStatusConstants {
    public static final int STATUS_A = 0;
    public static final int STATUS_B = 1;
}
