/*
 * Adapts the money box device to a remote service reached through a binder that the holder looks
 * up by device type, and turns any exception from that service into -1. Only open and close change
 * the locally kept status, and they do so under the object's lock, so getStatus reads it without
 * any remote call.
 */
package com.ixvivik.tunguska.cpos.device.impl;

import com.ixvivik.tunguska.cpos.device.MoneyBox;
import com.ixvivik.tunguska.cpos.device.impl.aidl.IMoneyBox;

public class MoneyBoxImpl extends MoneyBox {

    private String TAG = "CPos" + MoneyBoxImpl.class.getSimpleName();

    private DeviceManagerImpl mHolder;
    private IMoneyBox mIMoneyBox;

    public MoneyBoxImpl(DeviceManagerImpl holder) {
        this.mHolder = holder;
        // mType comes from the base class, and the binder for that type is wrapped once, so every
        // later call goes to the same remote object.
        this.mIMoneyBox = IMoneyBox.Stub.asInterface(holder.getDeviceBinderByType(mType));
    }

    @Override
    public int close() {
        synchronized (this) {
            try {
                // The status is marked closed before the remote call, so getStatus reports closed
                // even when close throws and -1 is returned.
                mbForceClosed = true;
                mStatus = STATUS_CLOSED;
                return mIMoneyBox.close();
            } catch (Exception e) {
            }
            return -1;
        }
    }

    @Override
    public int getStatus() {
        synchronized (this) {
            return mStatus;
        }
    }

    @Override
    public int open() {
        synchronized (this) {
            // Already opened or busy counts as success, so a repeated open never reaches the
            // service.
            if (mStatus == STATUS_OPENED
                    || mStatus == STATUS_BUSY) {

                return 0;
            }

            try {
                int ret = mIMoneyBox.open();
                // The status changes only on 0. Any other code from the service is passed back and
                // leaves the status as it was.
                if (ret == 0) {
                    mbForceClosed = false;
                    mStatus = STATUS_OPENED;
                }
                return ret;
            } catch (Exception e) {
            }
            return -1;
        }
    }

    @Override
    public int popup() {
        try {
            return mIMoneyBox.popup();
        } catch (Exception e) {
        }
        return -1;
    }

}
