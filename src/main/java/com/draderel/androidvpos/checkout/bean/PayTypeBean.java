/*
 * Holds one payment option: a name, an extra text note and two ints for its selected and
 * unselected states, with plain getters and setters only.
 */
package com.draderel.androidvpos.checkout.bean;

/**
 * 付款方式
 */
public class PayTypeBean {
    private int unSelect;
    private int select;
    private String name;//名称
    private String otherText;//其他的文本说明

    public String getName() {
        return name;
    }

    public String getOtherText() {
        return otherText;
    }

    public int getSelect() {
        return select;
    }

    public int getUnSelect() {
        return unSelect;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOtherText(String otherText) {
        this.otherText = otherText;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    public void setUnSelect(int unSelect) {
        this.unSelect = unSelect;
    }
}
