/*
 * Encodes and decodes single tag-length-value records with one- or two-byte tags and BER-style
 * length fields. Every instance keeps the complete encoded record in the field named tag. The tag
 * hex string, the decoded length and the value are caches filled lazily by getTag, getLength and
 * getValue, with -1 marking an unread length. create builds a record from a tag and data, parse
 * cuts one record out of a buffer after totalSize has checked its bounds, and parseWithValue takes
 * the header from one buffer and the value from another. The value accessors then read those bytes
 * as hex, GBK text or decimal.
 */
package com.dorsaza.upos.sdk.action.nfc;

import com.dorsaza.upos.sdk.utils.common.ByteUtils;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class Tlv2  {

    /**
     * Holds the whole encoded record (tag, length field and value), not just the tag; getValue
     * relies on the value sitting at its tail.
     */
    private byte[] tag;
    private String tagHex;
    private int length = -1;
    private byte[] value;

    private Tlv2(){
    }

    /**
     * A one-byte field is the length itself, returned as a signed byte. Longer fields skip their
     * first byte (the 0x80 | count prefix) and read the rest big-endian, so 82 01 2C gives 0x012C
     * = 300. A lone 0x80 byte has field size 1 and reads as -128, which the callers reject as
     * negative.
     */
    private static int readBigEndian(byte[] bytes, int startOffset, int length){
        if(length == 1) {
            return bytes[startOffset];
        }

        int total = 0;
        for (int i = 1; i < length; i++)
        {
            total = total << 8 | bytes[startOffset + i] & 0xFF;
        }
        return total;
    }


    /**
     * The value keeps the caller's array without a copy, and tagHex keeps inTag exactly as
     * spelled, so TlvList2.find must use the same spelling to match it.
     */
    public static Tlv2 create(String inTag, byte[] data) {

        byte[] bTag = ByteUtils.hexString2ByteArray(inTag);
        Tlv2 o = new Tlv2();
        // The record is the tag bytes, then the encoded length of data, then data itself, joined
        // by ByteUtils.merage.
        o.tag = ByteUtils.merage(bTag,encodeLength(data.length),data);
        o.tagHex = inTag;
        o.length = data.length;
        o.value = data;
        return o;
    }

    /**
     * totalSize throws IllegalArgumentException unless the header and the declared value fit in
     * bytes from startOffSet, so the slice is exactly one complete record; TlvList2.parse advances
     * by its size.
     */
    public static Tlv2 parse(byte[] bytes,int startOffSet) {
        int length = totalSize(bytes,startOffSet);
        Tlv2 tlv = new Tlv2();
        tlv.tag = ByteUtils.subBytes(bytes, startOffSet, length);
        // fill the cached tag, length and value
        tlv.getTag();
        tlv.getLength();
        tlv.getValue();

        return tlv;
    }


    /**
     * Tag and length field come from bytes at startOffSet, while the value is the declared number
     * of bytes taken from len starting at startOffSet2. For example, header 5A 02 with len = 11 22
     * 33 and startOffSet2 1 gives the record 5A 02 22 33.
     */
    public static Tlv2 parseWithValue(byte[] bytes, int startOffSet,byte[] len,int startOffSet2) {

        int tlength = tagLength(bytes,startOffSet);
        // At least one byte must follow the tag to hold the length prefix.
        if (startOffSet + tlength >= bytes.length) {
            throw new IllegalArgumentException("tlv header out of range");
        }
        int l = lengthFieldSize(bytes,startOffSet+tlength);
        if (tlength + l > bytes.length - startOffSet) {
            throw new IllegalArgumentException("tlv header out of range");
        }
        int tpos = startOffSet;
        int lpos = startOffSet+tlength;
        int lengthVal = readBigEndian(bytes,lpos,l);
        // The value must fit inside len from startOffSet2; the declared length is not checked
        // against bytes here.
        if (startOffSet2 < 0 || lengthVal < 0 || lengthVal > len.length - startOffSet2) {
            throw new IllegalArgumentException("tlv length out of range");
        }
        Tlv2 tlv = new Tlv2();
        tlv.tag = ByteUtils.merage(ByteUtils.subBytes(bytes, tpos, tlength+l),
                ByteUtils.subBytes(len,startOffSet2,lengthVal)
        );
        // fill the cached tag, length and value
        tlv.getTag();
        tlv.getLength();
        tlv.getValue();
        return tlv;
    }

    /**
     * Lengths from 0 to 127 use the one-byte short form; larger ones use the long form.
     */
    private static byte[] encodeLength(int length)
    {
        if (length > 127)
        {
            // Writes all four bytes big-endian, notes the index of the first non-zero byte, keeps
            // the bytes from there on and prefixes 0x80 | their count. For 300 this gives 00 00 01
            // 2C, with the first non-zero byte at index 2, so the result is 82 01 2C.
            byte[] tl = new byte[4];
            int tinum = -1;
            for (int i = 0; i < 4; i++)
            {
                tl[i] = (byte)(length >> (3 - i)*8& 0xFF);
                if(tl[i]!=0&&tinum<0){
                    tinum = i;
                }
            }
            byte[] encodeLength2 = ByteUtils.subBytes(tl,tinum,-1);
            int head = encodeLength2.length|0x80;

            return ByteUtils.merage(new byte[]{(byte) head},encodeLength2);
        }
        else
        {
            return new byte[]{(byte)length};
        }
    }


    /**
     * A first byte whose low five bits are all set, as in 9F 02, marks a two-byte tag; any other
     * first byte, such as 5A, is a one-byte tag. Longer tags are not recognised.
     */
    private static int tagLength(byte[] bytes, int offset)
    {
        byte b = bytes[offset];
        if ((b & 0x1F) == 0x1F)
        {
            return 2;
        }
        else
        {
            return 1;
        }
    }

    /// Gets the number of bytes at the specified position that describe the length of the data.
    private static int lengthFieldSize(byte[] bytes, int offset)
    {
        // The count includes the prefix byte itself: 0x05 gives 1 and 0x82 gives 3 (the prefix
        // plus two length bytes).
        if ((bytes[offset] & 0x80) == 0)
        {
            return 1;
        }
        else
        {
            return (bytes[offset] & 0x7F) + 1;
        }
    }

    /// Gets the total size in bytes of the TLV at the specified offset in data array.
    private static int totalSize(byte[] bytes, int offset)
    {
        // Example: 5A 02 12 34 at offset 0 has tag size 1, length field size 1 and length 2,
        // giving 4.
        int tagSize = tagLength(bytes,offset);
        // Makes sure the length prefix byte exists before lengthFieldSize reads it.
        if (offset + tagSize >= bytes.length) {
            throw new IllegalArgumentException("tlv header out of range");
        }
        int lengthFieldSize = lengthFieldSize(bytes,offset+tagSize);
        int headerSize = tagSize + lengthFieldSize;
        if (headerSize > bytes.length - offset) {
            throw new IllegalArgumentException("tlv header out of range");
        }
        int length = readBigEndian(bytes,offset+tagSize,lengthFieldSize);
        if (length < 0 || length > bytes.length - offset - headerSize) {
            throw new IllegalArgumentException("tlv length out of range");
        }
        return headerSize + length;
    }

    /**
     * Reads the tag size from the first raw byte and hex-encodes just those one or two bytes, then
     * caches the result. Records from create return inTag as given.
     */
    public String getTag() {
        if(tagHex != null){
            return tagHex;
        }

        int lX = tagLength(tag,0);
        byte[] tagByte = ByteUtils.subBytes(tag, 0, lX);
        String hex = ByteUtils.byteArray2HexString(tagByte);
        tagHex = hex;
        return tagHex;
    }

    /**
     * Decodes the same way as readBigEndian: a one-byte field is taken as a signed byte, and a
     * longer one skips its prefix and reads the rest big-endian.
     */
    public int getLength(){

        if(length>-1){
            return length;
        }
        int l = 0;
        int lX = tagLength(tag,0);
        int lY = lengthFieldSize(tag,lX);
        if(lY ==1){
            byte lengthByte =tag[lX] ;
            l = lengthByte;
        }else{
            int total = 0;
            for (int i = 1; i < lY; i++)
            {
                total = total << 8 | tag[lX+ i] & 0xFF;
            }
            l = total;
        }


        this.length = l;
        return l;
    }

    /**
     * Raw record size minus value size, which is the tag plus the length field; 5A 02 12 34 gives
     * 2.
     */
    public int getHeaderLength(){
        if(tag == null){
            return -1;
        }

        int length = tag.length;
        return length - getValue().length;
    }

    public String getValueHex(){
        return ByteUtils.byteArray2HexString(getValue());
    }

    /**
     * Throws ArrayIndexOutOfBoundsException when the value is empty.
     */
    public byte getFirstValueByte(){
        return getValue()[0];
    }

    /**
     * Two records are equal only when their full encoded bytes match; a null raw array matches
     * nothing but the same instance.
     */
    @Override
    public boolean equals(Object o) {
        if(o == this){
            return true;
        }

        if(!(o instanceof Tlv2)){
            return false;
        }

        Tlv2 tlv2 = (Tlv2)o;

        if(this.tag != null && tlv2.tag != null ){
            return Arrays.equals(this.tag,tlv2.tag);
        }

        return false;
    }

    /**
     * Decodes the value as GBK and returns null, after printing the stack trace, if that charset
     * is unsupported.
     */
    public String getValueText(){
        String value = null;
        try {
            value = new String(getValue(),"GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Reads the hex digits of the value as a decimal number, so the value 01 23 gives "0123" and
     * then "123". Hex with letters A to F, or a number beyond int range, throws
     * NumberFormatException.
     */
    public String getValueDecimalString(){
        return String.valueOf(Integer.parseInt(getValueHex()));
    }

    /**
     * GBK bytes of that decimal string, so "123" becomes 31 32 33; returns null if the charset is
     * unsupported.
     */
    public byte[] getDecimalBytes(){
        byte[] bytes = null;
        try{
            bytes = getValueDecimalString().getBytes("GBK");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
        return bytes;
    }
    /**
     * Treats the GBK text of the value as a hex string and converts it to bytes.
     */
    public byte[] getValueHexBytes(){
        return ByteUtils.hexString2ByteArray(getValueText());
    }

    /**
     * Returns the internal array itself, so changes the caller makes alter this record's raw bytes
     * and its equality.
     */
    public byte[] getRawBytes(){
        return tag;
    }

    /**
     * Lazily slices the last getLength() bytes of the raw record, which works because the value is
     * its tail.
     */
    public byte[] getValue(){
        if(value != null){
            return value;
        }

        int length = getLength();
        value = ByteUtils.subBytes(tag,tag.length - length, length);
        return value;
    }

    public boolean isValid(){
        return tag!=null;
    }

    @Override
    public String toString() {
        if(tag == null){
            return super.toString();
        }
        return ByteUtils.byteArray2HexString(tag);
    }
}
