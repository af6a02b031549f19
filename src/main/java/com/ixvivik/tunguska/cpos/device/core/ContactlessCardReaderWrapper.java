package com.ixvivik.tunguska.cpos.device.core;

import android.content.Context;
import android.os.IBinder;

import com.ixvivik.tunguska.cpos.device.Device;
import com.ixvivik.tunguska.cpos.device.impl.aidl.IContactlessCardReader;
import com.ixvivik.tunguska.cpos.device.impl.aidl.IContactlessCardReaderListener;

/**
 * Wraps the native contactless card reader behind a binder stub. Card events come up from JNI
 * through contactlessCardNotify and go on to the listener given at open.
 */
public class ContactlessCardReaderWrapper extends Device {
    private static final String TAG = "CPos" + ContactlessCardReaderWrapper.class.getSimpleName();

    private Context mContext;
    private DeviceManagerCore mHolder;
    private ContactlessCardReaderImpl mContactlessCardReaderImpl;

    private IContactlessCardReaderListener mListener;

    public ContactlessCardReaderWrapper(Context c, DeviceManagerCore dm) {
        mContext = c;
        mHolder = dm;
        mType = 0;
    }

    public int close() {
        mListener = null;
        contactless_search_target_end();
        contactless_close();
        return 0;
    }

    public IBinder getDeviceBinder() {
        if (mContactlessCardReaderImpl == null) {
            mContactlessCardReaderImpl = new ContactlessCardReaderImpl();
        }
        return mContactlessCardReaderImpl;
    }

    // callback from JNI
    void contactlessCardNotify(int cardState, byte[] cardInfo) {
        try {
            if (mListener != null) {
                mListener.contactlessCardNotify(cardState, cardInfo);
            }
        } catch (Exception e) {
        }
    }

    /***************************************************************
     * private
     ***************************************************************/
    // JNI functions
    private native int contactless_open();
    private native int contactless_close();
    private native int contactless_search_target_begin(int mode, int type, int timeout_ms);
    private native int contactless_search_target_end();
    private native int contactless_attach_target(byte[] atr);
    private native int contactless_detach_target();
    private native int contactless_get_card_type(int[] emvCard, int[] cardTypes);
    private native int contactless_transmit(byte[] sendBuffer, byte[] receiveBuffer);
    private native int contactless_send_control_command(int command, byte[] data);
    private native int contactless_verify_pin_mifare(int sector, int keyType, byte[] key);
    private native int contactless_read_mifare(int sector, int block, byte[] data);
    private native int contactless_write_mifare(int sector, int block, byte[] data);

    private class ContactlessCardReaderImpl extends IContactlessCardReader.Stub {
        @Override
        public int open(IContactlessCardReaderListener listener) {
            if (mHolder.addOpenedDevice(DeviceManagerCore.getCallingPid(), ContactlessCardReaderWrapper.this) != 0)
                return -1;
            int r = contactless_open();
            if (r >= 0) {
                mListener = listener;
            }
            return r;
        }

        @Override
        public int close() {
            mHolder.removeOpenedDevice(DeviceManagerCore.getCallingPid(), ContactlessCardReaderWrapper.this);
            mListener = null;
            return contactless_close();
        }

        @Override
        public int searchTargetBegin(int mode, int type, int timeoutMs) {
            return contactless_search_target_begin(mode, type, timeoutMs);
        }

        @Override
        public int searchTargetEnd() {
            return contactless_search_target_end();
        }

        @Override
        public int attachTarget(byte[] atr) {
            return contactless_attach_target(atr);
        }

        @Override
        public int detachTarget() {
            return contactless_detach_target();
        }

        @Override
        public int getCardtype(int[] emvCard, int[] cardTypes) {
            return contactless_get_card_type(emvCard, cardTypes);
        }

        @Override
        public int transmit(byte[] sendBuffer, byte[] receiveBuffer) {
            return contactless_transmit(sendBuffer, receiveBuffer);
        }

        @Override
        public int sendControlCommand(int command, byte[] data) {
            return contactless_send_control_command(command, data);
        }

        @Override
        public int verifyPinMifare(int sector, int keyType, byte[] key) {
            return contactless_verify_pin_mifare(sector, keyType, key);
        }

        @Override
        public int readMifare(int sector, int block, byte[] data) {
            return contactless_read_mifare(sector, block, data);
        }

        @Override
        public int writeMifare(int sector, int block, byte[] data) {
            return contactless_write_mifare(sector, block, data);
        }
    }
}
