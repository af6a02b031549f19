/*
 * Thin proxy over a remote serial port service, reached through the binder that the holder looks
 * up by device type. Every method forwards to that service and turns any exception into -1. Only
 * open and close touch local state, by toggling the inherited force-closed flag. read, write,
 * flush and setBaud don't check that flag and pass the service's return code through unchanged.
 */
package com.ixvivik.tunguska.cpos.device.impl;

import com.ixvivik.tunguska.cpos.device.SerialPortDevice;
import com.ixvivik.tunguska.cpos.device.impl.aidl.ISerialPortDevice;

public class SerialPortDeviceImpl extends SerialPortDevice {

    private String TAG = "CPos" + SerialPortDeviceImpl.class.getSimpleName();

    private DeviceManagerImpl mHolder;
    private ISerialPortDevice mISerialPortDevice = null;

    public SerialPortDeviceImpl(DeviceManagerImpl holder) {
        this.mHolder = holder;
        this.mISerialPortDevice = ISerialPortDevice.Stub.asInterface(holder.getDeviceBinderByType(mType));
    }

    @Override
    public int close() {
        try {
            // The flag is set before the remote close, so it stays set even when that call fails.
            mbForceClosed = true;
            return mISerialPortDevice.close();
        } catch (Exception e) {
        }
        return -1;
    }

    @Override
    public int flush() {
        try {
            return mISerialPortDevice.flush_io();
        } catch (Exception e) {
        }
        return -1;
    }

    @Override
    public int open() {
        try {
            // The flag is cleared before the remote open, whatever that call returns.
            mbForceClosed = false;
            return mISerialPortDevice.open();
        } catch (Exception e) {
        }
        return -1;
    }

    @Override
    public int read(byte[] buffer, int size) {
        try {

            // buffer and size go to the service as given, with no local bounds check, and the
            // service's count or error code is returned.
            return mISerialPortDevice.read(buffer, size);
        } catch (Exception e) {
        }
        return -1;
    }

    @Override
    public int setBaud(int baud) {
        try {
            // The baud value is not validated here, so the service decides what it accepts.
            return mISerialPortDevice.set_baudrate(baud);
        } catch (Exception e) {
        }
        return -1;
    }

    @Override
    public int write(byte[] value) {
        try {

            // The service's return code for the write is passed back unchanged.
            return mISerialPortDevice.write(value);
        } catch (Exception e) {
        }
        return -1;
    }
}
