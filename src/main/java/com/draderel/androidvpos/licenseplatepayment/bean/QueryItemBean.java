package com.draderel.androidvpos.licenseplatepayment.bean;

/**
 * One entry of the read-way switch popup: the text shown and the read way it selects.
 */
public class QueryItemBean {
    private final String name;
    private final int value;

    public QueryItemBean(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
}
