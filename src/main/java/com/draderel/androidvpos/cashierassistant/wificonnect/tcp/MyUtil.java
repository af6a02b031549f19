/*
 * Converts between an int and four bytes in little-endian order, lowest byte first.
 */
package com.draderel.androidvpos.cashierassistant.wificonnect.tcp;

public class MyUtil {
    /**
     * Reads only src[0] to src[3], so src needs at least four elements; each shifted byte is
     * masked, so sign extension adds no extra bits, e.g. {0x01,0x02,0,0} gives 0x0201 = 513.
     */
    public static int bytesToInt(byte[] src) {
        int result;
        int lowBytes = (src[0] & 0xff) | ((src[1] << 8) & 0xff00) | ((src[2] << 16) & 0xff0000);
        result = lowBytes | ((src[3] << 24) & 0xff000000);
        return result;
    }

    /**
     * Inverse of bytesToInt: 513 becomes {1,2,0,0}.
     */
    public static byte[] intToByte(int number) {
        int temp = number;
        int len = 4;
        byte[] b = new byte[len];
        b[0] = (byte) (temp & 0xff);
        b[1] = (byte) ((temp & 0xff00) >> 8);
        b[2] = (byte) ((temp & 0xff0000) >> 16);
        b[3] = (byte) ((temp & 0xff000000) >> 24);
        return b;
    }
}
