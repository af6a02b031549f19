/*
 * Abstract holder for a payment group: subclasses fill the shared list of BasePayment items and
 * the tag value, and may override the empty setAmt and reset hooks.
 */
package com.draderel.androidvpos.checkout.money.group;

import com.draderel.androidvpos.checkout.money.item.BasePayment;

import java.util.List;

public abstract class BaseGroup {

    protected List<BasePayment> list;
    protected  String groupname;
    protected boolean on;
    protected int tagvalue;

    public void setAmt(){}
    public void reset(){}


    public int getTagvalue() {
        return tagvalue;
    }

    public List<BasePayment> getList() {
        return list;
    }

}
