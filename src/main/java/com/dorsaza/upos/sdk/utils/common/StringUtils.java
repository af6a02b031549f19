package com.dorsaza.upos.sdk.utils.common;

/**
 * String checks of the SDK.
 */
public class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * Whether the text is made of decimal digits only (0-9) and holds at least one.
     */
    public static boolean isDecStr(String s) {
        if (isEmpty(s)) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }
}
