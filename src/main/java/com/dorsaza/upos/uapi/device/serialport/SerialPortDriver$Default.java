/*
 * No-op SerialPortDriver: connect, send, recv and disconnect all return 0 without touching their
 * arguments. clrBuffer does nothing, and asBinder returns null, so a recv buffer comes back
 * unchanged.
 */
package com.dorsaza.upos.uapi.device.serialport;

import android.os.IBinder;

public class SerialPortDriver$Default implements SerialPortDriver
{
    @Override
    public int connect(final String address) {
        return 0;
    }
    
    @Override
    public int send(final byte[] data, final int length) {
        return 0;
    }
    
    @Override
    public int recv(final byte[] buffer, final int length, final long timeout) {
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
