/*
 * Exposes a native smart card reader to binder clients, with a thin Java layer that does some
 * bookkeeping. getDeviceBinder hands out a single inner stub, and each of its methods forwards to
 * a matching native call and returns that call's int result unchanged. smartcardInit registers the
 * wrapper with the holder under the caller's process id and stores the client listener, and
 * smartcardTerminate undoes both. Slots that open successfully are kept in a set guarded by the
 * wrapper's monitor, so close can power off and close each one. smartCardNotify passes slot events
 * on to whatever listener is currently stored.
 */
package com.ixvivik.tunguska.cpos.device.core;

import android.content.Context;
import android.os.IBinder;

import com.ixvivik.tunguska.cpos.device.Device;
import com.ixvivik.tunguska.cpos.device.SmartCardSlotInfo;
import com.ixvivik.tunguska.cpos.device.impl.aidl.ISmartCardReader;
import com.ixvivik.tunguska.cpos.device.impl.aidl.ISmartCardReaderListener;

import java.util.HashSet;
import java.util.Iterator;

public class SmartCardReaderWrapper extends Device {
    private static final String TAG = "CPos" + SmartCardReaderWrapper.class.getSimpleName();

    /**
     * Created on the first getDeviceBinder call; every later call returns this same stub.
     */
    private SmartcardReaderImpl mSmartCardReaderImpl;
    private Context mContext;
    /**
     * Set by smartcardInit and cleared by close and smartcardTerminate; smartCardNotify reads it,
     * so once it is null, events are dropped.
     */
    private ISmartCardReaderListener mListener;
    private DeviceManagerCore mHolder = null;
    /**
     * Slot indices that smart_card_open accepted and smartcardClose has not yet removed; every
     * access holds the wrapper's monitor.
     */
    private HashSet<Integer> mOpenedSlots = null;

    public SmartCardReaderWrapper(Context context, DeviceManagerCore holder) {
        mContext = context;
        mHolder = holder;
        mOpenedSlots = new HashSet<Integer>();
        mType = 3;
    }

    @Override
    public int close() {

        // The listener is cleared first, so smartCardNotify forwards nothing while the slots are
        // being torn down or afterwards.
        mListener = null;

        // Holding the monitor stops smartcardOpen or smartcardClose from changing the set while it
        // is iterated, which would otherwise throw ConcurrentModificationException.
        synchronized (this) {
            for (Iterator<Integer> i = mOpenedSlots.iterator(); i.hasNext(); ) {
                int slotIndex = i.next();

                // Each slot is powered off before it is closed, and both native results are
                // ignored; close returns 0 whatever they report.
                smart_card_power_off(slotIndex);
                smart_card_close(slotIndex);
            }
            // Clearing the set means a second close touches no slot.
            mOpenedSlots.clear();
        }

        return 0;
    }

    public IBinder getDeviceBinder() {
        if (mSmartCardReaderImpl == null)
            mSmartCardReaderImpl = new SmartcardReaderImpl();

        return mSmartCardReaderImpl;
    }

    private class SmartcardReaderImpl extends ISmartCardReader.Stub {

        @Override
        public int smartcardClose(int slotIndex) {
            synchronized (SmartCardReaderWrapper.this) {
                mOpenedSlots.remove(slotIndex);
            }
            return smart_card_close(slotIndex);
        }

        @Override
        public int smartcardInit(ISmartCardReaderListener listener) {
            // A non-zero result from the holder makes the call fail with -1, leaving the listener
            // unchanged and the native layer uninitialised.
            if (mHolder.addOpenedDevice(DeviceManagerCore.getCallingPid(), SmartCardReaderWrapper.this) != 0)
                return -1;

            mListener = listener;

            return smart_card_init();
        }

        @Override
        public int smartcardOpen(int slotIndex) {
            int ret = smart_card_open(slotIndex);

            // Only a non-negative result is recorded. The value stored is the slotIndex
            // argument, and a repeated value is stored once.
            if (ret >= 0) {
                synchronized (SmartCardReaderWrapper.this) {
                    mOpenedSlots.add(slotIndex);
                }
            }
            return ret;
        }

        @Override
        public int smartcardPowerOff(int slotIndex) {
            return smart_card_power_off(slotIndex);
        }

        @Override
        public int smartcardPowerOn(int slotIndex, byte[] retATR, SmartCardSlotInfo slotInfo) {
            return smart_card_power_on(slotIndex, retATR, slotInfo);
        }

        @Override
        public int smartcardQueryMaxNumber() {
            return smart_card_query_max_number();
        }

        @Override
        public int smartcardQueryPresence(int slotIndex) {
            return smart_card_query_presence(slotIndex);
        }

        @Override
        public int smartcardSetSlotInfo(int slotIndex, SmartCardSlotInfo slotInfo) {
            return smart_card_set_slot_info(slotIndex, slotInfo);
        }

        @Override
        public int smartcardTerminate() {
            // The holder's result is ignored, and the listener is cleared before the native
            // terminate runs.
            mHolder.removeOpenedDevice(DeviceManagerCore.getCallingPid(), SmartCardReaderWrapper.this);

            mListener = null;

            return smart_card_terminate();
        }

        @Override
        public int smartcardTransmit(int slotIndex, byte[] bufSend, byte[] bufRecv) {
            return smart_card_transmit(slotIndex, bufSend, bufRecv);
        }

    }

    /**
     * Any exception from the listener call, such as a binder failure when the client process is
     * gone, is swallowed, so a failed notification never reaches the caller.
     */
    void smartCardNotify(int slotIndex, int event) {
        try {
            String msg = "Notify from JNI:cardIndex=" + slotIndex + " events=" + event;
            if (mListener != null)
                mListener.smartCardNotify(slotIndex, event);
        } catch (Exception e) {
        }
    }

    /**
     * Every native method returns an int status that the stub passes straight back to the binder
     * client.
     */
    private native int smart_card_close(int slotIndex);

    private native int smart_card_init();

    private native int smart_card_open(int slotIndex);

    private native int smart_card_power_off(int slotIndex);

    private native int smart_card_power_on(int slotIndex, byte[] retATR, SmartCardSlotInfo slotInfo);

    private native int smart_card_query_max_number();

    private native int smart_card_query_presence(int slotIndex);

    private native int smart_card_set_slot_info(int slotIndex, SmartCardSlotInfo slotInfo);

    private native int smart_card_terminate();

    private native int smart_card_transmit(int slotIndex, byte[] bufSend, byte[] bufRecv);

}
