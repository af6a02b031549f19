/*
 * Pairs a key name with a description text as two mutable strings, both null until set, with no
 * logic.
 */
package com.draderel.androidvpos.licenseplatepayment.bean;

public class PayMutexDesc {

    private String desc;
    private String keyName;

    public String getDesc() {
        return desc;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }
}
