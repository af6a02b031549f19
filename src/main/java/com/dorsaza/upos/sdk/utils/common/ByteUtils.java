package com.dorsaza.upos.sdk.utils.common;

import java.nio.charset.StandardCharsets;

/**
 * Byte array helpers of the SDK: hex text to and from bytes, slices, joins and ASCII text.
 */
public class ByteUtils {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private ByteUtils() {
    }

    /**
     * Upper-case hex text of the bytes, two digits a byte with nothing between them; "" for null.
     */
    public static String byteArray2HexString(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        return sb.toString();
    }

    /**
     * The bytes a hex text stands for, e.g. "0A1b" gives {0x0A, 0x1B}. Spaces are skipped and an
     * odd count of digits is read with a leading 0. A null text gives an empty array; a character
     * that is no hex digit throws IllegalArgumentException.
     */
    public static byte[] hexString2ByteArray(String hex) {
        if (hex == null) {
            return new byte[0];
        }
        String s = hex.replace(" ", "");
        if (s.length() % 2 != 0) {
            s = "0" + s;
        }
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) ((digit(s.charAt(2 * i)) << 4) | digit(s.charAt(2 * i + 1)));
        }
        return out;
    }

    private static int digit(char c) {
        int d = Character.digit(c, 16);
        if (d < 0) {
            throw new IllegalArgumentException("not a hex digit: " + c);
        }
        return d;
    }

    /**
     * A copy of length bytes from start; a negative length takes everything from start to the end.
     * The slice is cut to the bytes the source has.
     */
    public static byte[] subBytes(byte[] src, int start, int length) {
        if (src == null || start < 0 || start > src.length) {
            return new byte[0];
        }
        int end = length < 0 ? src.length : Math.min(src.length, start + length);
        byte[] out = new byte[end - start];
        System.arraycopy(src, start, out, 0, out.length);
        return out;
    }

    /**
     * The arrays joined one after the other; null arrays are skipped.
     */
    public static byte[] merage(byte[]... arrays) {
        int length = 0;
        for (byte[] a : arrays) {
            if (a != null) {
                length += a.length;
            }
        }
        byte[] out = new byte[length];
        int pos = 0;
        for (byte[] a : arrays) {
            if (a != null) {
                System.arraycopy(a, 0, out, pos, a.length);
                pos += a.length;
            }
        }
        return out;
    }

    /**
     * The bytes read as ASCII text, up to the first 0 byte; "" for null.
     */
    public static String ascii2Str(byte[] data) {
        if (data == null) {
            return "";
        }
        int end = 0;
        while (end < data.length && data[end] != 0) {
            end++;
        }
        return new String(data, 0, end, StandardCharsets.US_ASCII);
    }

    /**
     * Hex text of the bytes for reading in a log, the bytes separated by spaces ("0A 1B"); "" for
     * null.
     */
    public static String hex2Str(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(data.length * 3);
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(HEX[(data[i] >> 4) & 0x0F]).append(HEX[data[i] & 0x0F]);
        }
        return sb.toString();
    }
}
