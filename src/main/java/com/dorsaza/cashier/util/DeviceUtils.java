package com.dorsaza.cashier.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * Helpers of the cashier view, which is built in code.
 */
public class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * Pixels of a length in dp on this device's screen, rounded.
     */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * The image of a Base64 text (as the pay-channel provider gives icons), or null when the text
     * is empty or holds no image.
     */
    public static Bitmap convertStringToIcon(String iconString) {
        if (iconString == null || iconString.isEmpty()) {
            return null;
        }
        byte[] bytes = Base64.decode(iconString, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
