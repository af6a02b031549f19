package com.dorsaza.tms.app.param;

/**
 * One TMS parameter of this app: its key and its value as the TMS stores them.
 */
public class ParamModel {
    private String key;
    private String value;

    public ParamModel(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
