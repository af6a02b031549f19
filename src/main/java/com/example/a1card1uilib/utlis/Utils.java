package com.example.a1card1uilib.utlis;

import java.util.regex.Pattern;

/**
 * Input checks of the UI module.
 */
public class Utils {
    /** A mainland mobile number: 11 digits, 1 then 3 to 9. */
    public static boolean checkPhone(String phone) {
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }
}
