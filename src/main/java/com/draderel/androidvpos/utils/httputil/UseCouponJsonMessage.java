package com.draderel.androidvpos.utils.httputil;

/**
 * Reply of the coupon look-up of a checkout; its payload comes under "list", not "data".
 */
public class UseCouponJsonMessage<T> extends JsonMessage<T> {
    private T list;

    public T getList() {
        return list;
    }
}
