/*
 * Holds one available value as text, set and read through a plain getter and setter.
 */
package com.draderel.androidvpos.valueConsume.bean;

public class Availablevaluebean {

    private String availablevalue;


    public String getAvailablevalue() {
        return availablevalue;
    }

    public void setAvailablevalue(String availablevalue) {
        this.availablevalue = availablevalue;
    }
}
