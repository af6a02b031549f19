/*
 * Pairs a name string with an int rsdId. Both are set by the constructor and can be replaced
 * through the setters, without validation.
 */
package com.draderel.androidvpos.memberlist.bean;

/**
 * 会员列表点击操作的popu items
 */
public class PopuItem {
    private String name;
    private int rsdId;

    public PopuItem(String name, int rsdId) {
        this.name = name;
        this.rsdId = rsdId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRsdId() {
        return rsdId;
    }

    public void setRsdId(int rsdId) {
        this.rsdId = rsdId;
    }
}
