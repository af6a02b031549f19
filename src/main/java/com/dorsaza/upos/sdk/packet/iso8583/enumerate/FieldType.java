package com.dorsaza.upos.sdk.packet.iso8583.enumerate;

import com.dorsaza.upos.sdk.ActionEnumBase;
import com.dorsaza.upos.sdk.packet.iso8583.exception.Iso8583Exception;
import com.dorsaza.upos.sdk.packet.iso8583.model.Iso8583Field;
import com.dorsaza.upos.sdk.packet.iso8583.model.Iso8583FieldAttr;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Length kind of a field ("Type" of the layout): FIX has the layout's length, padded as the layout
 * says; LLVAR and LLLVAR carry their length (in characters, at most the layout's length) as 2 or 3
 * decimal digits before the data, in the field's format.
 */
public enum FieldType implements ActionEnumBase {
    FIX(0),
    LLVAR(2),
    LLLVAR(3);

    private final int prefixDigits;

    private FieldType(int prefixDigits) {
        this.prefixDigits = prefixDigits;
    }

    /**
     * The field in wire form, with its length prefix for the variable kinds.
     */
    public byte[] pack(Iso8583Field field) throws IOException {
        Iso8583FieldAttr attr = field.getAttr();
        FieldFormat fmt = attr.getSendFmt() == null ? FieldFormat.DEFAULT : attr.getSendFmt();
        byte[] data = field.getData();
        if (data.length > attr.getLength()) {
            throw new Iso8583Exception("0000#" + attr.getBitNo() + "域数据超长");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (this == FIX) {
            PaddingDirection dir = attr.getPaddingDirection() == null ? PaddingDirection.NONE : attr.getPaddingDirection();
            String padChar = attr.getPaddingChar();
            byte pad = (byte) (padChar == null || padChar.isEmpty() ? ' ' : padChar.charAt(0));
            data = dir.pad(data, attr.getLength(), pad);
        } else {
            String prefix = String.format("%0" + prefixDigits + "d", data.length);
            out.write(fmt.encode(prefix.getBytes(), attr));
        }
        out.write(fmt.encode(data, attr));
        return out.toByteArray();
    }

    /**
     * Reads one field of this kind from the stream and returns its text bytes.
     */
    public byte[] unpack(Iso8583FieldAttr attr, InputStream in) throws IOException {
        FieldFormat fmt = attr.getRecvFmt() == null ? FieldFormat.DEFAULT : attr.getRecvFmt();
        if (this == FIX) {
            return fmt.decode(in, attr.getLength());
        }
        String prefix = new String(fmt.decode(in, prefixDigits));
        int length;
        try {
            length = Integer.parseInt(prefix);
        } catch (NumberFormatException e) {
            throw new Iso8583Exception("0000#" + attr.getBitNo() + "域长度错:" + prefix);
        }
        if (length > attr.getLength()) {
            throw new Iso8583Exception("0000#" + attr.getBitNo() + "域数据超长");
        }
        return fmt.decode(in, length);
    }
}
