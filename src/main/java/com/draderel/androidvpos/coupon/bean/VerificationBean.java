/*
 * Wraps an info payload of a caller-chosen type T together with a type string, so one class can
 * serve different payloads. info stays null until setInfo runs, and nothing checks it.
 */
package com.draderel.androidvpos.coupon.bean;

//泛型 - 不确定的数据类型
//单纯的T就只是一个类型的占位符，可以我们随意定义的字母，例如A、B、C、D等等
public class VerificationBean<T> {

    private T info;
    private String type;

    public T getInfo() {
        return info;
    }

    public void setInfo(T info) {

        this.info = info;
    }

    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
}
