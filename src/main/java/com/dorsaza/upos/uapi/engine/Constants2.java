/*
 * Holds one int constant equal to zero, copied into using classes at compile time.
 */
package com.dorsaza.upos.uapi.engine;

public class Constants2 {
    public static final int ZERO = 0;
}
