package com.draderel.androidvpos.widget.spinerwindow;

/**
 * One entry of a SpinerPopWindow; it shows as its data text.
 */
public class CustemObject {
    public String data = "";

    @Override
    public String toString() {
        return data;
    }
}
