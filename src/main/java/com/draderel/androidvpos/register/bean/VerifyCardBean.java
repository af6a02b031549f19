/*
 * Holds the gift-card flag and password string for a card check; it has no logic and is not
 * Parcelable.
 */
package com.draderel.androidvpos.register.bean;

/**
 * 验证卡
 */

public class VerifyCardBean {
   private boolean isGiftCard;
   private String password;

    public String getPassword() {
        return password;
    }

    public boolean isGiftCard() {
        return isGiftCard;
    }

    public void setGiftCard(boolean giftCard) {
        isGiftCard = giftCard;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
