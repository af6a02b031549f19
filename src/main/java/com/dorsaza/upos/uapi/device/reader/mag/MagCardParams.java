/*
 * Three public string constants naming parameter keys; the class holds no state.
 */
package com.dorsaza.upos.uapi.device.reader.mag;

public class MagCardParams {
    public static final String mkeyIdx = "mkey_idx";
    public static final String orderNo = "order_no";
    public static final String rndVal = "rnd_Val";
}
