package com.dorsaza.upos.sdk.packet.iso8583.enumerate;

import com.dorsaza.upos.sdk.ActionEnumBase;
import com.dorsaza.upos.sdk.packet.iso8583.exception.Iso8583Exception;
import com.dorsaza.upos.sdk.packet.iso8583.model.Iso8583FieldAttr;
import com.dorsaza.upos.sdk.packet.iso8583.util.HexCodec;

import java.io.IOException;
import java.io.InputStream;

/**
 * How a field's data goes on the wire ("sendFmt"/"recvFmt" of the layout). A field holds its data
 * as text bytes; lengths count those characters.
 * <ul>
 * <li>DEFAULT and ASC: the bytes as they are, one a character.</li>
 * <li>BCD: decimal digits packed two to a byte, an odd count led by a 0 nibble.</li>
 * <li>BIN: hex text sent as the bytes it stands for, two characters to a byte.</li>
 * </ul>
 */
public enum FieldFormat implements ActionEnumBase {
    DEFAULT,
    ASC,
    BCD,
    BIN;

    /**
     * The number of wire bytes that hold the given number of characters.
     */
    public int byteLength(int chars) {
        return this == BCD || this == BIN ? (chars + 1) / 2 : chars;
    }

    /**
     * The field data in wire form. attr is the field's layout; data longer than a fixed length is
     * not cut here.
     */
    public byte[] encode(byte[] data, Iso8583FieldAttr attr) {
        if (this == BCD || this == BIN) {
            return HexCodec.hexToBytes(data);
        }
        return data;
    }

    /**
     * Reads the field's fixed length (attr.getLength() characters) from the stream and returns its
     * text bytes.
     */
    public byte[] decode(InputStream in, Iso8583FieldAttr attr) throws IOException {
        return decode(in, attr.getLength());
    }

    /**
     * Reads the wire bytes of chars characters from the stream and returns their text bytes.
     */
    public byte[] decode(InputStream in, int chars) throws IOException {
        byte[] wire = new byte[byteLength(chars)];
        int read = 0;
        while (read < wire.length) {
            int n = in.read(wire, read, wire.length - read);
            if (n < 0) {
                throw new Iso8583Exception("0000#报文长度不足");
            }
            read += n;
        }
        if (this == BCD || this == BIN) {
            byte[] text = HexCodec.bytesToHex(wire);
            // An odd count was led by a 0 nibble, which is not part of the data.
            if (text.length > chars) {
                byte[] cut = new byte[chars];
                System.arraycopy(text, text.length - chars, cut, 0, chars);
                return cut;
            }
            return text;
        }
        return wire;
    }
}
