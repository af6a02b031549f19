package com.obtatec.cloudpos.struct;

public class BytesUtil {
    /** length bytes of data from offset on. */
    public static byte[] subBytes(byte[] data, int offset, int length) {
        byte[] out = new byte[length];
        System.arraycopy(data, offset, out, 0, length);
        return out;
    }

    /** Two upper-case hex digits per byte; null gives "null". */
    public static String bytes2HexString(byte[] data) {
        if (data == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(byte2HexString(b));
        }
        return sb.toString();
    }

    public static String byte2HexString(byte b) {
        return String.format("%02X", b & 0xFF);
    }
}
