/*
 * Holds a string of hex characters in TLV form and searches it record by record. One method finds
 * where a tag starts, another returns a tag's value, and getIc55 uses the first to cut out a tail.
 * The string is fixed at construction, and every search walks from its start, so the first
 * matching record wins.
 */
package com.velrorio.cloudpos.util;

public class TlvData {

    private String tlv;

    /**
     * Drops the first 42 characters. Input of 42 or fewer leaves an empty string, which every
     * search treats as having no tags.
     */
    public TlvData(String tlv) {
        if (tlv.length() > 42) {
            this.tlv = tlv.substring(42);
        } else {
            this.tlv = "";
        }
    }

    public TlvData(String tlv, boolean isTlvData) {
        if (!isTlvData) {
            if (tlv.length() > 42) {
                this.tlv = tlv.substring(42);
            } else {
                this.tlv = "";
            }
        } else {
            // With the flag set, the string is kept whole and no prefix is removed.
            this.tlv = tlv;
        }
    }

    public String getIc55() {
        String ic55 = "";
        // With no tag 57 the whole string is returned. With 57 present, the result runs from the
        // 9F26 record to the end, or is empty when 9F26 is absent.
        if (getTagIndex("57") == -1) {
            ic55 = tlv;
        } else if (getTagIndex("9F26") != -1) {
            ic55 = tlv.substring(getTagIndex("9F26"), tlv.length());
        }
        return ic55;
    }

    public int getTagIndex(String tag) {
        if (tlv.equals("")) {
            return -1;
        }
        int length_Byte = 0;
        int tagLen = 2;
        int length = 0;
        for (int beginIndex = 0; beginIndex < tlv.length(); beginIndex = beginIndex
                + tagLen + length_Byte * 2 + length * 2) {
            tagLen = 2;
            int key = Integer.parseInt(tlv.substring(beginIndex, beginIndex + 2), 16);
            // All five low bits set marks a two-byte tag, so data starting with 9F gives a
            // four-character tag.
            if ((key & Integer.parseInt("00011111", 2)) == Integer.parseInt("00011111", 2)) {
                tagLen = 4;
            }
            length = Integer.parseInt(
                    tlv.substring(beginIndex + tagLen, beginIndex + tagLen + 2), 16);
            if (!String.valueOf(length & 0x80).equals("0")) {
                // long-form length
                length_Byte = (length & Integer.parseInt("01111111", 2)) + 1;
                length = Integer.parseInt(tlv.substring(beginIndex + tagLen
                                + (length_Byte > 1 ? 2 : 0),
                        beginIndex + tagLen + (length_Byte > 1 ? 2 : 0)
                                + (length_Byte > 1 ? (length_Byte - 1) * 2 : 2)), 16);
            } else {
                length_Byte = 1;
            }
            // A match needs the same characters and the same tag length, so searching for "9F"
            // never matches inside a four-character tag. Truncated or non-hex data throws from
            // substring or parseInt instead of returning -1.
            if (tag.equals(tlv.substring(beginIndex, beginIndex + tag.length())) && tag.length() == tagLen) {
                return beginIndex;
            }
        }
        return -1;
    }

    public String getValueByTag(String tag) {
        int length_Byte = 0;
        if (tlv.equals("")) {
            return null;
        }
        int tagLen = 2;
        int length = 0;
        for (int beginIndex = 0; beginIndex < tlv.length(); beginIndex = beginIndex
                + tagLen + length_Byte * 2 + length * 2) {
            tagLen = 2;
            int key = Integer.parseInt(tlv.substring(beginIndex, beginIndex + 2), 16);
            if ((key & Integer.valueOf("00011111", 2)) == Integer.valueOf(
                    "00011111", 2)) {
                tagLen = 4;
            }
            length = Integer.parseInt(
                    tlv.substring(beginIndex + tagLen, beginIndex + tagLen + 2), 16);
            if (!String.valueOf(length & 0x80).equals("0")) {
                // long-form length
                length_Byte = (length & Integer.parseInt("01111111", 2)) + 1;
                length = Integer.parseInt(tlv.substring(beginIndex + tagLen
                                + (length_Byte > 1 ? 2 : 0),
                        beginIndex + tagLen + (length_Byte > 1 ? 2 : 0)
                                + (length_Byte > 1 ? (length_Byte - 1) * 2 : 2)), 16);
            } else {
                length_Byte = 1;
            }
            if (tag.equals(tlv.substring(beginIndex, beginIndex + tag.length())) && tag.length() == tagLen) {
                // The value starts after the tag and the length bytes. For 5A0412345678 and tag 5A
                // this returns 12345678.
                return tlv
                        .substring(beginIndex + tag.length() + length_Byte * 2,
                                beginIndex + tag.length() + length_Byte * 2 + length * 2);
            }
        }
        return null;
    }
}
