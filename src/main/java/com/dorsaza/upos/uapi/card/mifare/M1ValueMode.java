/*
 * Holds the integer value mode codes A and B as 0 and 1.
 */
package com.dorsaza.upos.uapi.card.mifare;

public class M1ValueMode {
    public static final int VALUE_MODE_A = 0;
    public static final int VALUE_MODE_B = 1;
}
