package com.ixvivik.tunguska.cpos.device;

public abstract class SerialPortDevice extends Device {
    protected SerialPortDevice() {
        mType = 4;
    }

    public abstract int open();

    public abstract int flush();

    public abstract int read(byte[] buffer, int size);

    public abstract int setBaud(int baud);

    public abstract int write(byte[] value);
}
