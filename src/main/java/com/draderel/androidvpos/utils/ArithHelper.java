package com.draderel.androidvpos.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic on amounts and counts, which arrive as text or numbers. An empty or
 * null value counts as 0. The str* forms give text with the given number of decimals.
 */
public class ArithHelper {
    private static final int DEF_DIV_SCALE = 10;

    private static BigDecimal dec(Object v) {
        if (v == null) {
            return BigDecimal.ZERO;
        }
        if (v instanceof BigDecimal) {
            return (BigDecimal) v;
        }
        String s = String.valueOf(v).trim();
        return s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s);
    }

    /** Exact sum of two counts, e.g. 0.1 + 0.2 gives 0.3. */
    public static double add(double v1, double v2) {
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
    }

    /** Exact difference of two counts. */
    public static double sub(double v1, double v2) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static BigDecimal add(Object v1, Object v2) {
        return dec(v1).add(dec(v2));
    }

    public static BigDecimal sub(Object v1, Object v2) {
        return dec(v1).subtract(dec(v2));
    }

    public static BigDecimal mul(Object v1, Object v2) {
        return dec(v1).multiply(dec(v2));
    }

    public static BigDecimal div(Object v1, Object v2) {
        return div(v1, v2, DEF_DIV_SCALE);
    }

    /** v1 / v2 rounded half up to scale decimals. */
    public static BigDecimal div(Object v1, Object v2, int scale) {
        return dec(v1).divide(dec(v2), scale, RoundingMode.HALF_UP);
    }

    /** v cut (not rounded) to scale decimals. */
    public static BigDecimal down(Object v, int scale) {
        return dec(v).setScale(scale, RoundingMode.DOWN);
    }

    /** v rounded half up to scale decimals. */
    public static BigDecimal round(Object v, int scale) {
        return dec(v).setScale(scale, RoundingMode.HALF_UP);
    }

    public static String strAdd(Object v1, Object v2, int scale) {
        return add(v1, v2).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static String strSub(Object v1, Object v2, int scale) {
        return sub(v1, v2).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /** The amount due: total v1 less discount v2, e.g. 100.00 − 12.5 gives "87.50". */
    public static String strSub1(Object v1, Object v2, int scale) {
        return strSub(v1, v2, scale);
    }

    public static String strMul2(Object v1, Object v2, int scale) {
        return mul(v1, v2).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /** Product cut (not rounded) to scale decimals. */
    public static String strMul2_Down(Object v1, Object v2, int scale) {
        return mul(v1, v2).setScale(scale, RoundingMode.DOWN).toPlainString();
    }

    public static String strDiv2(Object v1, Object v2, int scale) {
        return div(v1, v2, scale).toPlainString();
    }

    public static String strDown(Object v, int scale) {
        return down(v, scale).toPlainString();
    }

    public static String strRound(Object v, int scale) {
        return round(v, scale).toPlainString();
    }

    /**
     * Drops the small change: scale 1 keeps the jiao (抹零到角), 0 whole yuan (抹零到元); shown
     * with two decimals.
     */
    public static String strZero(Object v, int scale) {
        return down(v, scale).setScale(2, RoundingMode.DOWN).toPlainString();
    }

    /** A number without trailing zeros, e.g. "12.50" gives "12.5" and "3.00" gives "3". */
    public static String stripTrailingZeros(Object v) {
        BigDecimal d = dec(v);
        return d.signum() == 0 ? "0" : d.stripTrailingZeros().toPlainString();
    }

    /** Text of a number for display, without trailing zeros; text that is no number is kept. */
    public static String show(String v) {
        try {
            return stripTrailingZeros(v);
        } catch (NumberFormatException e) {
            return v;
        }
    }

    /** v1 &gt; v2. */
    public static boolean strcompareTo(Object v1, Object v2) {
        return dec(v1).compareTo(dec(v2)) > 0;
    }

    /** v1 &gt;= v2. */
    public static boolean strcompareTo2(Object v1, Object v2) {
        return dec(v1).compareTo(dec(v2)) >= 0;
    }

    /** v1 and v2 are the same amount (2.50 equals 2.5). */
    public static boolean strcompareTo3(Object v1, Object v2) {
        return dec(v1).compareTo(dec(v2)) == 0;
    }
}
