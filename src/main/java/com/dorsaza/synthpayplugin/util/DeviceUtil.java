package com.dorsaza.synthpayplugin.util;

import android.content.Context;

/**
 * Screen unit helpers for the views built in code.
 */
public class DeviceUtil {

    private DeviceUtil() {
    }

    /**
     * Pixels of a length in dp on this device's screen, rounded.
     */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
