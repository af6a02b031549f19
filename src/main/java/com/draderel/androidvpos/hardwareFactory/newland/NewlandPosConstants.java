/*
 * Holds a single constant, NEWLAND_BANKPAY, in a class that cannot be instantiated.
 */
package com.draderel.androidvpos.hardwareFactory.newland;

public class NewlandPosConstants {
    public static int NEWLAND_BANKPAY = 0x70;

    private NewlandPosConstants() {
    }
}
