package com.dorsaza.upos.uapi.device.serialport;

import android.os.IBinder;

/**
 * Does nothing: every int method returns 0, recv leaves the buffer untouched and clrBuffer has no
 * effect.
 */
public class SerialPortDriver$Default implements SerialPortDriver
{
    @Override
    public int connect(final String s) {
        return 0;
    }
    
    @Override
    public int send(final byte[] array, final int n) {
        return 0;
    }
    
    @Override
    public int recv(final byte[] array, final int n, final long n2) {
        return 0;
    }
    
    @Override
    public int disconnect() {
        return 0;
    }
    
    @Override
    public void clrBuffer() {
    }
    
    @Override
    public IBinder asBinder() {
        return null;
    }
}
