package com.dorsaza.upos.sdk.packet.iso8583.enumerate;

import com.dorsaza.upos.sdk.ActionEnumBase;

/**
 * Where a fixed-length field is filled up to its length ("Padding-Direct" of the layout): LEFT
 * puts the padding before the data (numbers), RIGHT after it (text), NONE leaves the data as it
 * is.
 */
public enum PaddingDirection implements ActionEnumBase {
    LEFT,
    RIGHT,
    NONE;

    /**
     * The data filled with pad up to length; data as long or longer is returned as it is.
     */
    public byte[] pad(byte[] data, int length, byte pad) {
        if (this == NONE || data.length >= length) {
            return data;
        }
        byte[] out = new byte[length];
        int fill = length - data.length;
        if (this == LEFT) {
            java.util.Arrays.fill(out, 0, fill, pad);
            System.arraycopy(data, 0, out, fill, data.length);
        } else {
            System.arraycopy(data, 0, out, 0, data.length);
            java.util.Arrays.fill(out, data.length, length, pad);
        }
        return out;
    }
}
