/*
 * Wraps one int result value set at construction; three result codes, zero to two, are defined
 * alongside.
 */
package com.dorsaza.upos.uapi.device.pinpad;

public class PinPadResultCode {
    private int value;
    public static final int RESULT_A = 0x00;
    public static final int RESULT_B = 0x01;
    public static final int RESULT_C = 0x02;

    public PinPadResultCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
