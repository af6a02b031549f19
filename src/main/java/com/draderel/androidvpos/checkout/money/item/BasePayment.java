/*
 * Common state for one selectable payment item: display name, type code, selection flag, amount
 * and tag. Subclasses must implement reset and may override setAmt and setOn.
 */
package com.draderel.androidvpos.checkout.money.item;

public abstract class BasePayment {

    protected boolean on;
    protected String name;
    protected int type;
    protected int tagvalue;

    protected double amt;


    /**
     * Member items pass 0 as type and their group tag as tag, while normal and mobile items pass a
     * real type and 0 as tag.
     */
    public BasePayment(String name, int type, boolean on,double amt,int tag) {
        this.name = name;
        this.type = type;
        this.on = on;
        this.amt = amt;
        this.tagvalue = tag;
    }


    /**
     * The body is empty, so the amount passed in is not stored.
     */
    public void setAmt(double amt) {
    }

    public abstract void reset();

    public int getType() {
        return type;
    }

    public boolean isOn() {
        return on;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setOn(boolean on) {
        this.on = on;
    }
}
