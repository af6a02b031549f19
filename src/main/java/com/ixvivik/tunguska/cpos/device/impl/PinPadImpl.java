/*
 * Wraps a remote PIN pad service so that every key and crypto operation passes a per-key-index
 * permission gate and then an operation permission check before the service is called. The gate
 * for calculateMac, calculatePinBlock and encryptData reads mCurrentMasterKeyIndex. Only a
 * successful selectKey sets that field, and close resets it to -1, so those three calls return -1
 * until a key is selected. open, close and getStatus share the status under the object's lock. An
 * exception from any call becomes -1, or null for getSerialNo.
 */
package com.ixvivik.tunguska.cpos.device.impl;

import com.ixvivik.tunguska.cpos.device.PinPad;
import com.ixvivik.tunguska.cpos.device.impl.aidl.IPinPad;

public class PinPadImpl extends PinPad {

    private String TAG = "CPos" + PinPadImpl.class.getSimpleName();

    private DeviceManagerImpl mHolder;
    private IPinPad mIPinPad;

    /**
     * This flag is fixed once at construction and decides which way permissionBaseCheck reads the
     * per-index permission. A later change to that permission does not alter it.
     */
    private boolean mbSpecifiedIndex;
    /**
     * The field is volatile because selectKey and close write it while the crypto calls read it
     * without a lock. The value -1 means no key is selected, and the gate rejects it.
     */
    private volatile int mCurrentMasterKeyIndex = -1; //-1: invalid keyIndex.

    public PinPadImpl(DeviceManagerImpl holder) {
        this.mHolder = holder;
        this.mIPinPad = IPinPad.Stub.asInterface(holder.getDeviceBinderByType(mType));

        mbSpecifiedIndex = mHolder.checkPermssions(true,
                "android.permission.CLOUDPOS_PINPAD_ACCESS_SPECIFIED_KEYINDEX");
    }

    // With the specified-index permission the key index permission is required;
    // without it, holding the key index permission denies access.
    private boolean permissionBaseCheck(int keyIndex) {
        // After close, or before any selectKey, the current index is -1, so the key-based
        // operations fail here.
        if (keyIndex == -1) {
            return false;
        }

        if (mbSpecifiedIndex) {
            // keyIndex indexes PERMISSION_ACCESS_KEYINDEX_ARRAY directly. An index outside the
            // array throws, and every caller catches that and returns -1.
            if (!mHolder.checkPermssions(true, PERMISSION_ACCESS_KEYINDEX_ARRAY[keyIndex])) {
                String errMsg = "No " + PERMISSION_ACCESS_KEYINDEX_ARRAY[keyIndex] + " is granted";
                return false;
            }
        } else {
            if (mHolder.checkPermssions(true, PERMISSION_ACCESS_KEYINDEX_ARRAY[keyIndex])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int calculateMac(byte[] srcData, int type, byte[] macData) {
        try {
            // The key checked here is the one recorded by the last successful selectKey, not a
            // parameter of this call.
            if (!permissionBaseCheck(mCurrentMasterKeyIndex)) {
                return -1;
            }

            // This second gate, on the operation's own permissions, runs only after the key index
            // gate has passed.
            if (!mHolder.checkPermssions(false, "android.permission.CLOUDPOS_PINPAD_GET_MAC",
                    "android.permission.CLOUDPOS_PIN_MAC")) {
                return -1;
            }

            return mIPinPad.pinpadCalculateMac(srcData, type, macData);

        } catch (Exception e) {
        }
        return -1;
    }

    @Override
    public int calculatePinBlock(byte[] pinBlock, byte[] cardNo, int format, int pinType) {
        try {
            if (!permissionBaseCheck(mCurrentMasterKeyIndex)) {
                return -1;
            }

            if (!mHolder.checkPermssions(false, "android.permission.CLOUDPOS_PINPAD_GET_PINBLOCK",
                    "android.permission.CLOUDPOS_PIN_GET_PIN_BLOCK")) {
                return -1;
            }

            // The service's return code is passed back unchanged.
            return mIPinPad.pinpadCalculatePinBlock(pinBlock, cardNo, format, pinType);
        } catch (Exception e) {
        }
        return -1;
    }

    @Override
    public int close() {
        synchronized (this) {
            try {
                mbForceClosed = true;
                mStatus = STATUS_CLOSED;
                // Clearing the index means that after a reopen, selectKey must succeed again
                // before any MAC, PIN block or encryption call gets past the gate.
                mCurrentMasterKeyIndex = -1;
                return mIPinPad.close();
            } catch (Exception e) {
            }
            return -1;
        }
    }

    @Override
    public int encryptData(byte[] srcData, byte[] destData) {
        try {
            if (!permissionBaseCheck(mCurrentMasterKeyIndex)) {
                return -1;
            }

            if (!mHolder.checkPermssions(false, "android.permission.CLOUDPOS_PINPAD_ENCRYPT_DATA",
                    "android.permission.CLOUDPOS_PIN_ENCRYPT_DATA")) {
                return -1;
            }

            return mIPinPad.pinpadEncryptString(srcData, destData);

        } catch (Exception e) {
        }
        return -1;
    }

    @Override
    public byte[] getSerialNo() {
        try {
            // The 512-byte scratch buffer is trimmed to the count the service returns. For
            // example, a result of 16 gives a 16-byte array, and 0 or a negative result gives
            // null. A count above 512 makes arraycopy throw, which also ends in null.
            byte[] tmpData = new byte[512];
            int ret = mIPinPad.pinpadGetSerialNo(tmpData);
            if (ret <= 0) {
                return null;
            }
            byte[] pinData = new byte[ret];
            System.arraycopy(tmpData, 0, pinData, 0, ret);
            return pinData;

        } catch (Exception e) {
        }
        return null;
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

            // Already opened or busy returns 0 without calling the service.
            if (mStatus == STATUS_OPENED
                    || mStatus == STATUS_BUSY) {
                return 0;
            }

            try {
                int ret = mIPinPad.open();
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
    public int selectKey(int type, int src_key, int dest_key, int length) {
        try {
            // The source index goes through the same permission gate before the service sees it.
            if (!permissionBaseCheck(src_key)) {
                return -1;
            }

            int ret = mIPinPad.pinpadSelectKey(type, src_key, dest_key, length);
            // Any non-negative result records src_key as the current key. A negative result keeps
            // the earlier selection.
            if (ret >= 0) {
                mCurrentMasterKeyIndex = src_key;
            }
            return ret;

        } catch (Exception e) {
        }
        return -1;
    }

    @Override
    public int setPinLength(int pinLen, int isSupportNoPin) {
        try {

            // Out-of-range lengths are replaced rather than rejected: 12 or -1 becomes 6, while 0
            // through 11 pass through unchanged.
            if ((pinLen < 0) || (pinLen >= 12)) {
                pinLen = 6;
            }

            // Only 0 and 1 are kept, so for example 2 or -3 becomes 0.
            if ((isSupportNoPin > 1) || (isSupportNoPin < 0)) {
                isSupportNoPin = 0;
            }

            return mIPinPad.pinpadSetPinLength(pinLen, isSupportNoPin);

        } catch (Exception e) {
        }
        return -1;
    }

    @Override
    public int showText(int pos, byte[] text, boolean reserve) {
        // Null text is rejected before any remote call.
        if (text == null) {
            return -1;
        }
        try {
            // Any nonzero position is folded to 1, so the service only ever sees 0 or 1. For
            // example, pos 5 is sent as 1.
            if (pos != 0) {
                pos = 1;
            }
            // The boolean is sent as an int: true becomes 1 and false becomes 0.
            return mIPinPad.pinpadShowText(pos, text, reserve ? 1 : 0);
        } catch (Exception e) {
        }
        return -1;
    }

    @Override
    public int updateMasterKey(int keyIndex, byte[] currentKey, byte[] NewKey) {
        try {
            // Here the index comes from the argument rather than from the current key, so no
            // earlier selectKey is needed.
            if (!permissionBaseCheck(keyIndex)) {
                return -1;
            }

            if (!mHolder.checkPermssions(false, "android.permission.CLOUDPOS_PINPAD_UPDATE_MASTERKEY",
                    "android.permission.CLOUDPOS_PIN_UPDATE_MASTER_KEY")) {
                return -1;
            }

            return mIPinPad.pinpadUpdateMasterKey(keyIndex, currentKey, NewKey);
        } catch (Exception e) {
            // This failure is printed before -1 is returned, unlike most calls in this class.
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public int updateUserKey(int masterkey, int checkValueType, byte[] checkValue) {
        try {
            // The gate uses the masterkey argument, so the current key selection plays no part.
            if (!permissionBaseCheck(masterkey)) {
                return -1;
            }

            if (!mHolder.checkPermssions(false, "android.permission.CLOUDPOS_PINPAD_UPDATE_USERKEY",
                    "android.permission.CLOUDPOS_PIN_UPDATE_USER_KEY")) {
                return -1;
            }

            return mIPinPad.pinpadUpdateUserKey(masterkey, checkValueType, checkValue);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }
}
