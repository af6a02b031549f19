/*
 * Holds a card id and three amounts as boxed Double values, with a plain getter and setter for
 * each.
 */
package com.draderel.androidvpos.memberlist.bean;

/**
 * 会员卡抵扣bean
 */
public class MemberRefundCardBean {
    private String cardId; //	会员卡号
    /**
     * The Double fields start as null, so unboxing an unset value into a double throws
     * NullPointerException.
     */
    private Double lastValue;  //记录的余额
    private Double soldCardMoney; //储值卡中储值卡的余额。也就是可以退款的余额
    private Double lastValueRealMoney;  //抵扣时，抵扣卡的余额

    public String getCardId() {
        return cardId;
    }

    public Double getLastValue() {
        return lastValue;
    }

    public Double getSoldCardMoney() {
        return soldCardMoney;
    }

    public Double getLastValueRealMoney() {
        return lastValueRealMoney;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setLastValue(Double lastValue) {
        this.lastValue = lastValue;
    }

    public void setSoldCardMoney(Double soldCardMoney) {
        this.soldCardMoney = soldCardMoney;
    }

    public void setLastValueRealMoney(Double lastValueRealMoney) {
        this.lastValueRealMoney = lastValueRealMoney;
    }
}
