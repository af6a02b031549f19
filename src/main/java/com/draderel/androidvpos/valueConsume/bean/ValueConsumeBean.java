/*
 * Mutable holder for three strings, memberguid, meno and value, each with a plain getter and
 * setter; nothing is validated or converted, so null or empty strings pass through unchanged.
 */
package com.draderel.androidvpos.valueConsume.bean;

public class ValueConsumeBean {

    private String memberguid;
    private String meno;
    private String value;

    public String getMemberguid() {
        return memberguid;
    }

    public void setMemberguid(String memberguid) {
        this.memberguid = memberguid;
    }

    public String getMeno() {
        return meno;
    }

    public void setMeno(String meno) {
        this.meno = meno;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
