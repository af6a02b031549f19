/*
 * Lists payment kinds with fixed numeric codes that skip values, so code and ordinal differ: CASH
 * is ordinal 4, code 10.
 */
package com.draderel.androidvpos.licenseplatepayment.bean;

public enum PayWayEnum {
    SCAN(0),
    BANKCARD(4),
    FACE(5),
    LICENSE_PLATE(7),
    CASH(10),
    OTHER(11);

    private final int code;

    PayWayEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
