package com.dorsaza.upos.uapi.card.mifareultralight;

/**
 * The values use for  M0/UL card.
 */
public class M0CardValues {
    /**
     * Plain int constants; nothing in the binder layer checks an int against them.
     */
    public static final int VALUE_ZERO = 0;

    public static final int VALUE_ONE = 1;

    public static final int VALUE_TWO = 2;
}
