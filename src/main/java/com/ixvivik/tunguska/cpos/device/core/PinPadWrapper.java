package com.ixvivik.tunguska.cpos.device.core;

import android.content.Context;
import android.os.IBinder;

import com.ixvivik.tunguska.cpos.device.Device;
import com.ixvivik.tunguska.cpos.device.impl.aidl.IPinPad;

/**
 * Wraps the native PIN pad behind a binder stub.
 */
public class PinPadWrapper extends Device {
    private static final String TAG = "CPos" + PinPadWrapper.class.getSimpleName();

    private Context mContext;
    private DeviceManagerCore mHolder;
    private PinPadImpl mPinPadImpl;

    public PinPadWrapper(Context c, DeviceManagerCore dm) {
        mContext = c;
        mHolder = dm;
        mType = 5;
    }

    public int close() {
        pinpad_close();
        return 0;
    }

    public IBinder getDeviceBinder() {
        if (mPinPadImpl == null) {
            mPinPadImpl = new PinPadImpl();
        }
        return mPinPadImpl;
    }

    /***************************************************************
     * private
     ***************************************************************/
    // JNI functions
    private native int pinpad_open();
    private native int pinpad_close();
    private native int pinpad_calculate_mac(byte[] srcData, int type, byte[] macData);
    private native int pinpad_calculate_pin_block(byte[] pinBlock, byte[] cardNo, int format, int pinType);
    private native int pinpad_encrypt_string(byte[] srcData, byte[] destData);
    private native int pinpad_get_serial_no(byte[] serialNo);
    private native int pinpad_select_key(int type, int srcKey, int destKey, int length);
    private native int pinpad_set_pin_length(int pinLen, int isSupportNoPin);
    private native int pinpad_show_text(int pos, byte[] text, int reserve);
    private native int pinpad_update_master_key(int keyIndex, byte[] currentKey, byte[] newKey);
    private native int pinpad_update_user_key(int masterKey, int checkValueType, byte[] checkValue);

    private class PinPadImpl extends IPinPad.Stub {
        @Override
        public int open() {
            if (mHolder.addOpenedDevice(DeviceManagerCore.getCallingPid(), PinPadWrapper.this) != 0)
                return -1;
            return pinpad_open();
        }

        @Override
        public int close() {
            mHolder.removeOpenedDevice(DeviceManagerCore.getCallingPid(), PinPadWrapper.this);
            return pinpad_close();
        }

        @Override
        public int pinpadCalculateMac(byte[] srcData, int type, byte[] macData) {
            return pinpad_calculate_mac(srcData, type, macData);
        }

        @Override
        public int pinpadCalculatePinBlock(byte[] pinBlock, byte[] cardNo, int format, int pinType) {
            return pinpad_calculate_pin_block(pinBlock, cardNo, format, pinType);
        }

        @Override
        public int pinpadEncryptString(byte[] srcData, byte[] destData) {
            return pinpad_encrypt_string(srcData, destData);
        }

        @Override
        public int pinpadGetSerialNo(byte[] serialNo) {
            return pinpad_get_serial_no(serialNo);
        }

        @Override
        public int pinpadSelectKey(int type, int srcKey, int destKey, int length) {
            return pinpad_select_key(type, srcKey, destKey, length);
        }

        @Override
        public int pinpadSetPinLength(int pinLen, int isSupportNoPin) {
            return pinpad_set_pin_length(pinLen, isSupportNoPin);
        }

        @Override
        public int pinpadShowText(int pos, byte[] text, int reserve) {
            return pinpad_show_text(pos, text, reserve);
        }

        @Override
        public int pinpadUpdateMasterKey(int keyIndex, byte[] currentKey, byte[] newKey) {
            return pinpad_update_master_key(keyIndex, currentKey, newKey);
        }

        @Override
        public int pinpadUpdateUserKey(int masterKey, int checkValueType, byte[] checkValue) {
            return pinpad_update_user_key(masterKey, checkValueType, checkValue);
        }
    }
}
