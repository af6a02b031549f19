/*
 * Mutable holder for a billnumber and a time, both kept as plain strings with no parsing or checks
 * in the setters.
 */
package com.draderel.androidvpos.valueConsume.bean;

public class ValueConsumeSucBean {

    private String billnumber;
    private String time;



    public String getBillnumber() {
        return billnumber;
    }

    public void setBillnumber(String billnumber) {
        this.billnumber = billnumber;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
