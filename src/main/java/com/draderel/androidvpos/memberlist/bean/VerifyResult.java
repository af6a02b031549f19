/*
 * Holds one cardValue string, kept as text rather than a number, with a getter and setter.
 */
package com.draderel.androidvpos.memberlist.bean;

public class VerifyResult {

    /**
     * cardValue : 0.00
     */

    private String cardValue;

    public String getCardValue() {
        return cardValue;
    }

    public void setCardValue(String cardValue) {
        this.cardValue = cardValue;
    }
}
