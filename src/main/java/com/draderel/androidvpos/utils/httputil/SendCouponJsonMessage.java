package com.draderel.androidvpos.utils.httputil;

/**
 * Reply of sending coupons; time is when the server sent them.
 */
public class SendCouponJsonMessage extends JsonMessage<Object> {
    private String time;

    public String getTime() {
        return time;
    }
}
