/*
 * Forwards printer calls to a remote printer service and turns exceptions into -1. Status is not
 * cached locally. getStatus reports closed while the force-closed flag is set and otherwise asks
 * the service. Each print call wraps the job in begin and end on the service.
 */
package com.ixvivik.tunguska.cpos.device.impl;

import com.ixvivik.tunguska.cpos.device.Printer;
import com.ixvivik.tunguska.cpos.device.impl.aidl.IPrinter;
import com.ixvivik.tunguska.cpos.device.protocol.PrintContent;

public class PrinterImpl extends Printer {

    private String TAG = "CPos" + PrinterImpl.class.getSimpleName();

    private DeviceManagerImpl mHolder;
    private IPrinter mIPrinter = null;

    public PrinterImpl(DeviceManagerImpl holder) {
        this.mHolder = holder;
        this.mIPrinter = IPrinter.Stub.asInterface(holder.getDeviceBinderByType(mType));
    }

    private int begin() {
        try {
            return mIPrinter.begin();
        } catch (Exception e) {
            return -1;
        }
    }

    private int end() {
        try {
            return mIPrinter.end();
        } catch (Exception e) {
        }
        return -1;
    }

    @Override
    public int close() {
        try {
            // The flag is set before the remote close, so getStatus reports closed even if that
            // call fails.
            mbForceClosed = true;
            return mIPrinter.close();
        } catch (Exception e) {
        }
        return -1;
    }

    @Override
    public int getStatus() {

        // The flag set by close takes precedence, so no remote query happens until open clears it.
        if (mbForceClosed) {
            return STATUS_CLOSED;
        }

        try {
            return mIPrinter.queryStatus();
        } catch (Exception e) {
            // A failed status query is reported as opened, not as an error code.
            return STATUS_OPENED;
        }
    }

    @Override
    public int open() {
        try {
            // The flag is cleared before the remote open, so even if open fails, getStatus goes
            // back to asking the service.
            mbForceClosed = false;
            return mIPrinter.open();
        } catch (Exception e) {
        }
        return -1;
    }

    @Override
    public int print(PrintContent content) {
        try {

            int ret = mIPrinter.begin();
            // A negative begin result is returned at once, and end is not called.
            if (ret < 0) {
                return ret;
            }
            ret = mIPrinter.printContent(content);
            // The return value of end is ignored, and the caller gets the printContent result. If
            // printContent throws, end is skipped and -1 is returned.
            mIPrinter.end();

            return ret;
        } catch (Exception e) {
        }
        return -1;
    }

    @Override
    public int print(byte[] data) {
        try {

            int ret = mIPrinter.begin();
            if (ret < 0) {
                return ret;
            }
            ret = mIPrinter.printData(data);
            // The behaviour is the same as the content variant: the printData result wins, and end
            // is skipped if printData throws.
            mIPrinter.end();

            return ret;
        } catch (Exception e) {
        }
        return -1;
    }

}
