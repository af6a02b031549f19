/*
 * Holds one ISO 8583 message as a map from Integer field number to Iso8583Field, plus an optional
 * pack-head byte array. Each constructor either takes a field-attribute map or fetches one from
 * the Iso8583Packer instance for a context and file name. It then calls initFields, which creates
 * an empty field for every configured key. The setBitData overloads either replace a map entry
 * outright or write bytes into an existing entry, and getMsgCode and setMsgCode read and write key
 * 0.
 */
package com.dorsaza.upos.sdk.packet.iso8583.model;

import android.content.Context;

import com.dorsaza.upos.sdk.ActionEnumBase;
import com.dorsaza.upos.sdk.packet.iso8583.Iso8583Packer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Iso8583Message implements ActionEnumBase {
    private HashMap isoFields;
    private byte[] packHead;

    public Iso8583Message(Context context, String fileName) {
        Iso8583Packer iso8583Packer = Iso8583Packer.getInstance(context, fileName);
        Map iso8583FieldAttrs = iso8583Packer.getIso8583MsgAttr().getIso8583FieldAttrs();

        this.initFields(iso8583FieldAttrs);

    }

    public Iso8583Message(Map attrs) {
        this.initFields(attrs);
    }

    public Iso8583Message(byte[] packHead, Context context, String fileName) {
        this.packHead = packHead;
        Iso8583Packer iso8583Packer = Iso8583Packer.getInstance(context, fileName);
        Map iso8583FieldAttrs = iso8583Packer.getIso8583MsgAttr().getIso8583FieldAttrs();

        this.initFields(iso8583FieldAttrs);
    }

    public Iso8583Message(Map attrs, byte[] packHead) {
        this.packHead = packHead;
        this.initFields(attrs);
    }

    private void initFields(Map attrs) {
        Iso8583Field field = null;
        Iso8583FieldAttr fieldAttr = null;
        isoFields = new HashMap();

        // Each new field shares the attribute object from the configuration map and starts with
        // null data. Keys are copied as they are, so lookups by Integer only match Integer keys.
        for (Iterator it = attrs.keySet().iterator(); it.hasNext(); ) {
            Object key = it.next();
            fieldAttr = (Iso8583FieldAttr) attrs.get(key);
            field = new Iso8583Field(fieldAttr);
            isoFields.put(key, field);
        }
    }

    /**
     * Throws NullPointerException if index was never configured, because the map returns null for
     * it.
     */
    public void clrBitData(Integer index) {
        ((Iso8583Field) isoFields.get(index)).setData(null);
    }

    public HashMap getIsoFields() {
        return isoFields;
    }

    public String getMsgCode() {
        // Key 0 must be present and hold data; new String(null) throws NullPointerException while
        // the data is still null.
        return new String(((Iso8583Field) isoFields.get(0)).getData());
    }

    public byte[] getPackHead() {
        return packHead;
    }

    public void setBitData(Integer index, Iso8583Field field) {
        isoFields.put(index, field);
    }

    public void setBitData(Integer index, Iso8583FieldAttr fieldAttr, String strData) {
        if (strData == null) {
            isoFields.put(index, new Iso8583Field(fieldAttr));
        } else {
            isoFields.put(index, new Iso8583Field(fieldAttr, strData.getBytes()));
        }
    }

    public void setBitData(Integer index, Iso8583FieldAttr fieldAttr, byte[] byData) {
        if (byData == null) {
            isoFields.put(index, new Iso8583Field(fieldAttr));
        } else {
            isoFields.put(index, new Iso8583Field(fieldAttr, byData));
        }
    }

    public void setBitData(Integer index, String strData) {
        // An empty string clears the field just as null does. The field for index must already
        // exist.
        if ((strData == null) || (strData.length() <= 0)) {
            ((Iso8583Field) isoFields.get(index)).setData(null);
        } else {
            ((Iso8583Field) isoFields.get(index)).setData(strData.getBytes());
        }
    }

    public void setBitData(Integer index, byte[] byData) {
        String msg = "isoFields bitNo :" + index + " isoFields:" + isoFields;

        if ((byData == null) || (byData.length <= 0)) {
            ((Iso8583Field) isoFields.get(index)).setData(null);
        } else {
            ((Iso8583Field) isoFields.get(index)).setData(byData);
        }
    }

    public void setMsgCode(String msgCode) {
        ((Iso8583Field) isoFields.get(0)).setData(msgCode.getBytes());
    }

    public void setPackHead(byte[] packHead) {
        this.packHead = packHead;
    }
}
