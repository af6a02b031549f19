/*
 * Holds the integer key type codes A, B and C as 0, 1 and 2.
 */
package com.dorsaza.upos.uapi.card.mifare;

public class M1KeyType {
    public static final int KEY_TYPE_A = 0;
    public static final int KEY_TYPE_B = 1;
    public static final int KEY_TYPE_C = 2;
}
