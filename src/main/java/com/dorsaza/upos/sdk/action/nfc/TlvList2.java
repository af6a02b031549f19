/*
 * Holds an ordered list of Tlv2 records parsed back to back from a byte buffer or hex string, and
 * supports lookup, filtering and re-encoding by tag hex string. Tags are compared as exact strings
 * from Tlv2.getTag. toBytes joins the records' raw bytes in list order.
 */
package com.dorsaza.upos.sdk.action.nfc;

import com.dorsaza.upos.sdk.utils.common.ByteUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TlvList2  {

    private List<Tlv2> tlvs = new ArrayList<Tlv2>();

    public static TlvList2 parseHex(String hex) {
        byte[] bytes = ByteUtils.hexString2ByteArray(hex);

        TlvList2 res = parse(bytes);

        return res;
    }

    public static TlvList2 parse(byte[] bytes) {
        TlvList2 res = new TlvList2();
        // Each record starts where the previous one ended, and the loop advances by its full raw
        // size. Empty input gives an empty list, and any malformed record aborts the whole parse
        // with Tlv2's IllegalArgumentException.
        for (int i = 0; i < bytes.length; ) {
            Tlv2 tlv = Tlv2.parse(bytes, i);
            res.add(tlv);
            i+=tlv.getRawBytes().length;
        }

        return res;
    }

    public int size() {
        return tlvs.size();
    }

    public Tlv2 get(int index) {
        return tlvs.get(index);
    }

    /**
     * Takes the first match for each requested tag in argument order, so a repeated tag is added
     * twice. Returns null, not an empty list, when nothing matches.
     */
    public TlvList2 select(String... tags) {
        TlvList2 re = new TlvList2();
        for (String s : tags) {
            Tlv2 tlv2 = find(s);
            if (tlv2 != null) {
                re.add(tlv2);
            }
        }
        if(re.size()==0){
            return null;
        }
        return re;
    }

    /**
     * Rejects records with no raw bytes; duplicate tags are allowed.
     */
    public void add(Tlv2 tlv) {
        if (!tlv.isValid()) {
            throw new IllegalArgumentException("tlv is not valid!");
        }
        tlvs.add(tlv);
    }


    public void retainTags(String...tags){
        List<String> strings = Arrays.asList(tags);
        // The index advances only when the item stays, because a removal shifts the next item into
        // the current slot.
        for (int i=0;i<tlvs.size();){
           if(strings.contains(tlvs.get(i).getTag())){
              i++;
           }else {
               tlvs.remove(i);
           }
        }
    }

    public boolean contains(String tag) {
        return find(tag)!=null;
    }

    public byte[] toBytes() {
        byte[][] arrays = new byte[tlvs.size()][];
        for (int i = 0; i < tlvs.size(); i++) {
            arrays[i] = tlvs.get(i).getRawBytes();
        }
        return ByteUtils.merage(arrays);
    }

    /**
     * Returns the first record with that tag, or null; later records with the same tag are never
     * reached.
     */
    public Tlv2 find(String tag) {

        for (Tlv2 tlv : tlvs) {
            if (tlv.getTag().equals(tag)) {
                return tlv;
            }
        }
        return null;
    }

    public void removeTags(String... tags) {
        List<String> list = Arrays.asList(tags);
        for (int i = 0; i < tlvs.size();){
            if(list.contains(tlvs.get(i).getTag())){
                tlvs.remove(i);
            }else {
                i++;
            }
        }
    }

    public void removeTag(String tag){
        for (int i = 0; i < tlvs.size();){
            if(tag.equals(tlvs.get(i).getTag()) ){
                tlvs.remove(i);
            }else {
                i++;
            }
        }
    }

    @Override
    public String toString() {
        // An empty list falls back to Object.toString rather than an empty hex string.
        if (tlvs.isEmpty()) {
            return super.toString();
        }
        return ByteUtils.byteArray2HexString(toBytes());
    }
}
