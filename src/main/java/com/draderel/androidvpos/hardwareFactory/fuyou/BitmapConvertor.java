package com.draderel.androidvpos.hardwareFactory.fuyou;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Turns a receipt bitmap into the bytes of a 1-bit (black and white) BMP file, the image form the
 * P8000 printer takes. A pixel prints black when it is mostly opaque and darker than mid grey.
 */
public class BitmapConvertor {
    private Context mContext;

    public BitmapConvertor(Context context) {
        this.mContext = context;
    }

    /**
     * The BMP file bytes, or null when there is no bitmap to convert.
     */
    public byte[] convertBmpToByteArray(Bitmap bitmap) {
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Each row is padded to a multiple of 4 bytes.
        int rowBytes = ((width + 31) / 32) * 4;
        int imageSize = rowBytes * height;
        int headerSize = 14 + 40 + 8;
        byte[] bmp = new byte[headerSize + imageSize];

        // file header
        bmp[0] = 'B';
        bmp[1] = 'M';
        putInt(bmp, 2, bmp.length);
        putInt(bmp, 10, headerSize);
        // info header
        putInt(bmp, 14, 40);
        putInt(bmp, 18, width);
        putInt(bmp, 22, height);
        bmp[26] = 1; // planes
        bmp[28] = 1; // bits per pixel
        putInt(bmp, 34, imageSize);
        putInt(bmp, 46, 2); // colours used
        // palette: index 0 black, index 1 white
        bmp[58] = (byte) 0xFF;
        bmp[59] = (byte) 0xFF;
        bmp[60] = (byte) 0xFF;

        // rows are stored bottom-up
        for (int y = 0; y < height; y++) {
            int rowStart = headerSize + (height - 1 - y) * rowBytes;
            for (int x = 0; x < width; x++) {
                if (!isBlack(bitmap.getPixel(x, y))) {
                    bmp[rowStart + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return bmp;
    }

    private static boolean isBlack(int argb) {
        int alpha = (argb >>> 24) & 0xFF;
        int r = (argb >> 16) & 0xFF;
        int g = (argb >> 8) & 0xFF;
        int b = argb & 0xFF;
        return alpha > 127 && (r * 299 + g * 587 + b * 114) / 1000 < 128;
    }

    private static void putInt(byte[] buf, int offset, int value) {
        buf[offset] = (byte) value;
        buf[offset + 1] = (byte) (value >> 8);
        buf[offset + 2] = (byte) (value >> 16);
        buf[offset + 3] = (byte) (value >> 24);
    }
}
