package com.draderel.androidvpos.order.bean;

/**
 * 达达运费 (GetDadaFreightCost): the delivery fee as text.
 */
public class DeliverFeeBean {
    private String deliverFee;

    public String getDeliverFee() {
        return deliverFee;
    }

    public void setDeliverFee(String deliverFee) {
        this.deliverFee = deliverFee;
    }
}
