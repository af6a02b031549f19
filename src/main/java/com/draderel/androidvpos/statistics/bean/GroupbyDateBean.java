/*
 * Holds one dated row with three amounts (original, paid and preferential) and a date kept as
 * text. Nothing here checks that the amounts agree with one another.
 */
package com.draderel.androidvpos.statistics.bean;

public class GroupbyDateBean {

    private String date;
    /**
     * Amounts are primitive doubles and read 0.0 until set.
     */
    private double originalmoney;
    private double paidmoney;
    private double prefermoney;

    public String getDate() {
        return date;
    }

    public double getOriginalmoney() {
        return originalmoney;
    }

    public double getPaidmoney() {
        return paidmoney;
    }

    public double getPrefermoney() {
        return prefermoney;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setOriginalmoney(double originalmoney) {
        this.originalmoney = originalmoney;
    }

    public void setPaidmoney(double paidmoney) {
        this.paidmoney = paidmoney;
    }

    public void setPrefermoney(double prefermoney) {
        this.prefermoney = prefermoney;
    }
}
