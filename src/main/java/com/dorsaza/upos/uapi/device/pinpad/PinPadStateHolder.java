/*
 * One shared mutable state int plus two candidate values, all static.
 */
package com.dorsaza.upos.uapi.device.pinpad;

public class PinPadStateHolder {
    public static int state;
    public static int STATE_ONE = 0x01;
    public static int STATE_TWO = 0x02;
}
