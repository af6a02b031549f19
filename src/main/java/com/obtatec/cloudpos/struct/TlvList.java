package com.obtatec.cloudpos.struct;

import java.util.LinkedHashMap;
import java.util.Map;

/** Tlv items by tag, in the order they were added; adding a tag again replaces its item. */
public class TlvList {
    private final Map<String, Tlv> tlvs = new LinkedHashMap<>();

    public void addTlv(String tag, byte[] value) {
        tlvs.put(tag.toUpperCase(), new Tlv(tag.toUpperCase(), value));
    }

    /** null when the tag is not in the list. */
    public Tlv getTlv(String tag) {
        return tlvs.get(tag.toUpperCase());
    }
}
