/*
 * Holds one payment option's label, icon resource id, payment kind, checked state and amount, and
 * tells data-bound views when the label, amount or checked state changes.
 */
package com.draderel.androidvpos.licenseplatepayment.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class PayWayBean extends BaseObservable {

    private String name;
    private int logo;
    private PayWayEnum payWay;
    private boolean check;
    /**
     * Starts as the string 0 rather than null, so a bound view shows 0 before any setMoney call.
     */
    private String money="0";

    /**
     * check is set false here, so every new option starts unchecked.
     */
    public PayWayBean(String name, int logo, PayWayEnum payWay) {
        this.name = name;
        this.logo = logo;
        this.payWay = payWay;
        this.check = false;
    }

    public int getLogo() {
        return logo;
    }

    @Bindable
    public String getMoney() {
        return money;
    }

    @Bindable
    public String getName() {
        return name;
    }

    public PayWayEnum getPayWay() {
        return payWay;
    }

    @Bindable
    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
        // data binding field id of "check"
        notifyPropertyChanged(2);
    }

    /**
     * Unlike the bindable setters, this and setPayWay raise no change notification, so a bound
     * view shows a new logo or kind only after it rebinds.
     */
    public void setLogo(int logo) {
        this.logo = logo;
    }

    public void setMoney(String money) {
        this.money = money;
        // data binding field id of "money"
        notifyPropertyChanged(9);
    }

    public void setName(String name) {
        this.name = name;
        // data binding field id of "name"
        notifyPropertyChanged(10);
    }

    public void setPayWay(PayWayEnum payWay) {
        this.payWay = payWay;
    }
}
