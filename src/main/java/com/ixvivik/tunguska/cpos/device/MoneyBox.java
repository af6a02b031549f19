package com.ixvivik.tunguska.cpos.device;

public abstract class MoneyBox extends Device {
    protected MoneyBox() {
        mType = 9;
    }

    public abstract int open();

    public abstract int getStatus();

    /** Opens the cash drawer. */
    public abstract int popup();
}
