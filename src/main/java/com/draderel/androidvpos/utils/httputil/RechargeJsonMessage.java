package com.draderel.androidvpos.utils.httputil;

/**
 * Reply of the recharge-rule calls, with the rounding rule of computed amounts
 * (consumeMoneyIndexChoice, e.g. "抹零到角").
 */
public class RechargeJsonMessage<T> extends JsonMessage<T> {
    private String consumeMoneyIndexChoice;

    public String getConsumeMoneyIndexChoice() {
        return consumeMoneyIndexChoice;
    }
}
