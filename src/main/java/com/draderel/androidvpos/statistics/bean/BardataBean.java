/*
 * Holds one chart entry as three text values (a key name, a value and a percent). They are set and
 * read through plain accessors, with no parsing or checks.
 */
package com.draderel.androidvpos.statistics.bean;

public class BardataBean {

    private String Value;
    private String KeyName;
    private String percent;

    public String getKeyName() {
        return KeyName;
    }

    public String getPercent() {
        return percent;
    }

    public String getValue() {
        return Value;
    }

    public void setKeyName(String KeyName) {
        this.KeyName = KeyName;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public void setValue(String Value) {
        this.Value = Value;
    }
}
