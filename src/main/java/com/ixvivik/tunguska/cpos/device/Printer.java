package com.ixvivik.tunguska.cpos.device;

import com.ixvivik.tunguska.cpos.device.protocol.PrintContent;

public abstract class Printer extends Device {
    protected Printer() {
        mType = 2;
    }

    public abstract int open();

    public abstract int getStatus();

    /** Prints a receipt laid out as PrintContent. */
    public abstract int print(PrintContent content);

    /** Sends raw printer data (ESC/POS bytes). */
    public abstract int print(byte[] data);
}
