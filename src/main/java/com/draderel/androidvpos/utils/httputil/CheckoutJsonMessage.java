package com.draderel.androidvpos.utils.httputil;

/**
 * Reply of the checkout calls (consume, recharge, pay): a JsonMessage whose status_code tells
 * what the server did with the payment, and status is -1 when it was refused.
 */
public class CheckoutJsonMessage<T> extends JsonMessage<T> {
    private int status;

    public int getStatus() {
        return status;
    }
}
