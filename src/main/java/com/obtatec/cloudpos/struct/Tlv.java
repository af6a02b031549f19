package com.obtatec.cloudpos.struct;

/** One tag-length-value item; the tag is kept as its hex text, e.g. "9F1A". */
public class Tlv {
    private final String tag;
    private final byte[] value;

    public Tlv(String tag, byte[] value) {
        this.tag = tag;
        this.value = value == null ? new byte[0] : value;
    }

    public String getTag() {
        return tag;
    }

    public byte[] getValue() {
        return value;
    }

    public int getLength() {
        return value.length;
    }
}
