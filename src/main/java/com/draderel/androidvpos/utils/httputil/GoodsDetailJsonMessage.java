package com.draderel.androidvpos.utils.httputil;

/**
 * Reply of the goods-detail calls of a bill, with the number of goods selected in all.
 */
public class GoodsDetailJsonMessage<T> extends JsonMessage<T> {
    private String totalselectcount;

    public String getTotalselectcount() {
        return totalselectcount;
    }
}
