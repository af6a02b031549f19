/*
 * Adapts a remote smart-card service, reached through an AIDL binder, to the SmartCardReader API,
 * keeping one SCReaderSlotClient per opened slot in a map guarded by the reader's monitor. Opening
 * the first slot initialises the service with a callback listener, and closing the last slot
 * terminates it. Card events from the service arrive in SmartCardReaderListener, which powers on
 * inserted cards and updates slot status. Each status change wakes threads blocked in waitForCard,
 * which wait on the slot client's own monitor rather than the reader's. Calls that need a powered
 * card, such as transmit, check the slot status first.
 */
package com.ixvivik.tunguska.cpos.device.impl;

import android.os.SystemClock;
import android.util.Log;

import com.ixvivik.tunguska.cpos.device.Constants;
import com.ixvivik.tunguska.cpos.device.Device;
import com.ixvivik.tunguska.cpos.device.SmartCardReader;
import com.ixvivik.tunguska.cpos.device.SmartCardSlotInfo;
import com.ixvivik.tunguska.cpos.device.impl.aidl.ISmartCardReader;
import com.ixvivik.tunguska.cpos.device.impl.aidl.ISmartCardReaderListener;
import com.ixvivik.tunguska.cpos.device.protocol.ATR;

import java.util.HashMap;

/**
 * Smart Card Reader APIs
 */
public class SmartCardReaderImpl extends SmartCardReader {
    private static final int CARD_INSERT = 0;
    private static final int CARD_REMOVED = 1;
    private static final int CARD_POWERONED = 2;
    private static final int CARD_POWEROFFED = 3;

    private static final int STATUS_OPENED = 0;
    private static final int STATUS_CLOSED = 1;
    private static final int STATUS_POWERONED = 2;
    private static final int STATUS_POWEROFFED = 3;

    private String TAG = "CPos" + SmartCardReaderImpl.class.getSimpleName();

    private DeviceManagerImpl mHolder;
    private ISmartCardReader mISmartCard;

    private int MAXIUM_SLOT_INDEX = -1;

    /***
     * The ATR of power-on action
     */
    private ATR powerOnATR;

    /**
     * Keyed by slot index; entries are added only by open and removed by the close methods, so the
     * map is empty exactly when no slot is open.
     */
    private HashMap<Integer, SCReaderSlotClient> mOpendedSlot;

    /***
     * Listener of smart card
     */
    SmartCardReaderListener mSmartCardListener = null;

    /**
     * Per-slot state: the service handle, the status used by waiters, the last ATR and slot info,
     * and the caller's listener; its own monitor is what waitForReady blocks on.
     */
    private class SCReaderSlotClient {
        int nSlotIndex = -1;
        int nHandle = -1;

        int mStatus = STATUS_CLOSED;

        /***
         * The slot information for the slot
         */
        SmartCardSlotInfo slotInfo = null;
        /***
         * The ATR of power-on action for the slot
         */
        ATR  powerOnATR = null;

        /***
         * The listener for the slot
         */
        SCReaderListener listener;

        public SCReaderSlotClient(int nSlotIndex, SCReaderListener listener){
            this.nSlotIndex = nSlotIndex;
            this.listener = listener;
        }

        /**
         * Powers the card off first only when it is powered on, then closes the handle. It also
         * sets the reader-wide mbForceClosed flag, so waitForCard returns the closed code for
         * every slot until the next open.
         */
        public void close(){
            boolean isPoweredOn = mStatus == STATUS_POWERONED;
            closeDirectly(nHandle, isPoweredOn);
            nHandle = -1;
            nSlotIndex = -1;
            listener = null;
            mStatus = STATUS_CLOSED;
            mbForceClosed = true;
            if (slotInfo != null){
                slotInfo = null;
            }

            if (powerOnATR != null){
                powerOnATR.destroy();
                powerOnATR = null;
            }
            // Wakes any waitForReady caller; by now mStatus is closed, so that caller returns the
            // closed code.
            synchronized (this) {
                this.notifyAll();
            }
        }

        /**
         * Waiters are woken even when the status is unchanged, but the listener hears only real
         * changes. It gets event 1 when the new status is powered on, and event 2 for any other
         * new status. Listener exceptions are swallowed, and the result is always 0.
         */
        public int setStatus(int status){
            boolean bChanged = status != mStatus;
            mStatus = status;

            synchronized (this) {
                this.notifyAll();
            }

            if (bChanged && listener != null){
                int event = mStatus == STATUS_POWERONED ? 1 : 2;
                try{
                    listener.notify(nSlotIndex, event);
                }catch (Exception e){
                }
            }
            return 0;
        }

        /**
         * Waits once, not in a loop, so any setStatus or close call ends the wait. The status is
         * checked in order: powered on wins over timeout, then timeout, then powered off, then
         * closed. A wake-up that leaves the slot opened returns 0 as well. An interrupted wait
         * counts as a timeout.
         */
        public int waitForReady(int nMillSeconds){
            // uptimeMillis does not go back, so the elapsed time below cannot be negative.
            long nMillsecBegin = SystemClock.uptimeMillis();
            boolean bTimeout = false;
            synchronized (this) {
                try {
                    if (mStatus != STATUS_POWERONED) {
                        // Skips the wait when the card is already powered on. A notifyAll from
                        // setStatus or close ends it early.
                        this.wait(Constants.getWaitInMs(nMillSeconds));
                    }
                    long nMillsecEnd = SystemClock.uptimeMillis();
                    // With an infinite wait no timeout is ever reported. Example: a 500 ms wait
                    // woken after 520 ms with the slot still opened reports a timeout, and one
                    // woken after 300 ms falls through and returns 0.
                    bTimeout =  (nMillSeconds != Constants.WAIT_INFINITE
                            && (nMillsecEnd - nMillsecBegin) >= nMillSeconds);
                }catch (InterruptedException e){
                    // Restores the interrupt flag so the caller can still see it.
                    Thread.currentThread().interrupt();
                    bTimeout = true;
                }catch (Exception e){
                }
                if (mStatus == STATUS_POWERONED){
                    return 0;
                }
                if (bTimeout){
                    return -134217729;
                }

                if (mStatus == STATUS_POWEROFFED){
                    return -167772161;
                }
                if (mbForceClosed || mStatus == STATUS_CLOSED){
                    return -150994945;
                }
            }
            return 0;
        }
    }

    /***
     * Listener of smart card
     */
    private class SmartCardReaderListener extends ISmartCardReaderListener.Stub{

        /**
         * Runs on a binder thread and takes the reader lock, so it waits while open, close or
         * transmit hold it.
         */
        @Override
        public int smartCardNotify(int nSlotIndex, int nCardState) {
            Log.e(TAG, String.format("SmartCard Notify:%d,%d", nSlotIndex, nCardState));

            synchronized (SmartCardReaderImpl.this) {
                SCReaderSlotClient client = getClientLocked(nSlotIndex);
                // Events for slots that are not open are dropped; 0 is returned either way.
                if (client == null){
                    Log.e(TAG, "no client opened slot " + nSlotIndex);
                    return 0;
                }

                if (nCardState == CARD_INSERT) {
                    Log.i(TAG, "card " + nSlotIndex + " is inserted");

                    // An insert triggers power-on right away; its result then sets the slot to
                    // powered on or closed.
                    powerOnLocked(client);
                } else if (nCardState == CARD_POWERONED) {
                    Log.i(TAG, "card " + nSlotIndex + " is powered on");
                    client.setStatus(STATUS_POWERONED);
                } else if (nCardState == CARD_POWEROFFED) {
                    // Power-off events change no status.
                    Log.i(TAG, "card " + nSlotIndex + " is powered off");
                } else if (nCardState == CARD_REMOVED) {
                    Log.i(TAG, "card " + nSlotIndex + " is removed");
                    // Removal marks the slot powered off, so waiters get the powered-off code.
                    client.setStatus(STATUS_POWEROFFED);
                }
            }
            return 0;
        }
    }

    public SmartCardReaderImpl(DeviceManagerImpl holder){
        mHolder = holder;
        // mType and the holder's binder lookup pick the service; the slot count is fetched and
        // cached at once.
        mISmartCard = ISmartCardReader.Stub.asInterface(mHolder.getDeviceBinderByType(mType));

        mSmartCardListener = new SmartCardReaderListener();
        mOpendedSlot = new HashMap<>();

        queryMaxSlotNumber();
    }

    /**
     * Errors are ignored, because callers mark the slot closed whatever the service reports.
     */
    private void closeDirectly(int nHandle, boolean bNeedPowerOff) {
        try{
            if (bNeedPowerOff) {
                mISmartCard.smartcardPowerOff(nHandle);
            }
            mISmartCard.smartcardClose(nHandle);
        }catch (Exception e){
        }
    }

    /**
     * Only the first open, when no slot is yet in the map, registers the listener with the
     * service. Failures are only logged.
     */
    private void initLocked() {
        if (!mOpendedSlot.isEmpty()){
            return;
        }
        try{
            int ret = mISmartCard.smartcardInit(mSmartCardListener);
            if (ret != 0) {
                Log.e(TAG, "init error:" + String.format("0x%x", ret));
            }
        }catch (Exception e){
            Log.e(TAG, "init error:" + e.getMessage());
        }
    }

    /**
     * Terminates only once the last slot has been removed, so callers must remove their entry
     * before calling this.
     */
    private void terminateLocked(){
        if (!mOpendedSlot.isEmpty()){
            return;
        }
        try{
            int ret = mISmartCard.smartcardTerminate();
            if (ret != 0){
                String strErrorCode = Device.getErrorCodeInHex(ret);
                Log.e(TAG, "terminate error:"+ strErrorCode);
            }
        }catch (Exception e){
            Log.e(TAG, "init error:" + e.getMessage());
        }
    }

    /**
     * The service fills the ATR buffer and slot info and returns the ATR length, or a negative
     * code. Example: a return of 12 sets nLength to 12 and marks the slot powered on. The
     * reader-wide ATR then points to this slot's ATR, so getATR gives the most recent successful
     * power-on. If an exception is thrown, -1 is returned and the status is left unchanged.
     */
    private int powerOnLocked(SCReaderSlotClient client) {
        int nRet = -1;
        try{
            if (client.powerOnATR == null){
                client.powerOnATR = new ATR();
            }
            if (client.slotInfo == null){
                client.slotInfo = new SmartCardSlotInfo();
            }
            nRet = mISmartCard.smartcardPowerOn(client.nHandle, client.powerOnATR.buffer, client.slotInfo);
            if (nRet < 0){
                client.setStatus(STATUS_CLOSED);
            }else{
                client.powerOnATR.nLength = nRet;
                powerOnATR = client.powerOnATR;
                client.setStatus(STATUS_POWERONED);
            }
            Log.i(TAG, "powerOn of slot:" + client.nSlotIndex + " result:"+nRet);
        }catch (Exception e){
            Log.e(TAG, " "+e.getMessage());
        }

        return nRet;
    }


    /**
     * -1 means not yet known. A failed query keeps -1, so the next call asks the service again.
     */
    @Override
    public int queryMaxSlotNumber() {
        if (MAXIUM_SLOT_INDEX != -1){
            return MAXIUM_SLOT_INDEX;
        }
        try {
            MAXIUM_SLOT_INDEX = mISmartCard.smartcardQueryMaxNumber();
        } catch (Exception e) {
            Log.e(TAG, " "+e.getMessage());
            MAXIUM_SLOT_INDEX = -1;
        }
        return MAXIUM_SLOT_INDEX;
    }

    /**
     * Example: with a maximum of 2, indexes 0 and 1 pass. If the query failed, the maximum is -1
     * and no index of 0 or more passes.
     */
    private boolean checkIndex(int nSlotIndex) {
        int maximumIndex = queryMaxSlotNumber();
        return nSlotIndex < maximumIndex;
    }

    /*
    * if a smart card has been inserted before the reader is opened on the slot index, then power on the card
     */
    private void checkPresenceAndPowerOn(SCReaderSlotClient client){
        // A positive result means a card is present.
        try{
            int result = mISmartCard.smartcardQueryPresence(client.nHandle);
            if (result > 0){
                Log.i(TAG, "smart card is already inserted in slot " + client.nSlotIndex);
                powerOn(client);
            }
        }catch (Exception e){
            Log.e(TAG, "checkPresenceAndPowerOn: "+e.getMessage());
        }
    }
    /**
     * Returns the slot index on success, the service's negative code if its open fails, or -1 for
     * a bad index or an exception.
     */
    @Override
    public int open(int nSlotIndex, SCReaderListener listener) {
        synchronized (this) {
            // Clears the flag set by an earlier close, so waitForCard works again.
            mbForceClosed = false;

            if (!checkIndex(nSlotIndex)) {
                return -1;
            }

            // Runs before any stale entry is removed, so reopening the only open slot neither
            // re-initialises nor terminates the service.
            initLocked();

            SCReaderSlotClient client = getClientLocked(nSlotIndex);
            // Reopening a slot drops the old handle and wakes its waiters with the closed code.
            if (client != null){
                boolean bNeedPowerOff = client.mStatus == STATUS_POWERONED;
                closeDirectly(client.nHandle, bNeedPowerOff);
                synchronized (client) {
                    client.mStatus = STATUS_CLOSED;
                    client.notifyAll();
                }
                mOpendedSlot.remove(nSlotIndex);
            }

            client = new SCReaderSlotClient(nSlotIndex, listener);
            try {
                int nRet = mISmartCard.smartcardOpen(nSlotIndex);
                if (nRet >= 0) {
                    client.nHandle = nRet;
                    client.mStatus = STATUS_OPENED;

                    // The client is not in the map yet, so this path takes the client directly.
                    // Notifications for the slot block on the reader lock until the put below.
                    checkPresenceAndPowerOn(client);

                    mOpendedSlot.put(nSlotIndex, client);

                    mStatus = 240;
                    return client.nSlotIndex;
                }

                String strErrorCode = Device.getErrorCodeInHex(nRet);
                Log.e(TAG, "open slot " + nSlotIndex + " fail: " + strErrorCode);

                return nRet;
            } catch (Exception e) {
                Log.e(TAG, "open slot " + nSlotIndex + " fail: " + e.getMessage());
            }

            return -1;
        }
    }

    @Override
    public int close(int nSlotIndex) {
        // The index check runs outside the lock and may query the service.
        if (!checkIndex(nSlotIndex)) {
            return -1;
        }
        synchronized (this) {
            SCReaderSlotClient client = getClientLocked(nSlotIndex);
            if (client == null){
                return -1;
            }

            client.close();
            mOpendedSlot.remove(nSlotIndex);
            terminateLocked();
            return 0;
        }
    }

    private SCReaderSlotClient getClientLocked(int nSlotIndex) {
        return mOpendedSlot.get(nSlotIndex);
    }

    @Override
    public int[] getOpenedSlotIndexes() {
        synchronized (this) {
            if (mOpendedSlot.size() == 0) {
                return new int[0];
            }
            int[] indexes = new int[mOpendedSlot.size()];
            int index = 0;
            // Order follows HashMap iteration, not slot order.
            for (SCReaderSlotClient client : mOpendedSlot.values()) {
                indexes[index] = client.nSlotIndex;
                index++;
            }
            return indexes;
        }
    }
    @Override
    public int transmit(int nSlotIndex, byte[] input, byte[] output) {
        synchronized (this) {
            SCReaderSlotClient client = getClientLocked(nSlotIndex);
            if (client == null){
                return -1;
            }
            // Transmitting needs a powered-on card; a slot that is only opened fails with -1.
            if (client.mStatus != STATUS_POWERONED){
                Log.e(TAG, "Slot "+ nSlotIndex+" is not powered on");
                return -1;
            }

            int nRet = -1;
            try {
                // The service's return value is passed through; -1 stays if it throws.
                nRet = mISmartCard.smartcardTransmit(client.nHandle, input, output);
            } catch (Exception e) {
                Log.e(TAG, " " + e.getMessage());
            }
            return nRet;
        }
    }

    @Override
    public ATR getATR() {
        return powerOnATR;
    }

    @Override
    public int close() {
        synchronized (this) {
            // Each client.close sets mbForceClosed, so pending and later waits return the closed
            // code until a new open.
            for (SCReaderSlotClient client : mOpendedSlot.values()){
                client.close();
            }
            mOpendedSlot.clear();
            terminateLocked();

            mStatus = STATUS_CLOSED;
            return 0;
        }

    }

    @Override
    public int getStatus() {
        synchronized (this) {
            return mStatus;
        }
    }

    @Override
    public int waitForCard(int nSlotIndex, int nMillsecond) {
        if (!checkIndex(nSlotIndex)) {
            return -1;
        }
        SCReaderSlotClient client = null;
        synchronized (this) {
            if (mbForceClosed){
                mStatus = STATUS_CLOSED;
                return -150994945;
            }
            client = getClientLocked(nSlotIndex);
            if (client == null){
                return -1;
            }
            if (client.mStatus == STATUS_POWERONED){
                return 0;
            }
        }

        mStatus = 241;

        // Any code other than the closed code, including a timeout, leaves the reader at status
        // 240.
        int nRet = client.waitForReady(nMillsecond);

        if (nRet != -150994945){
            mStatus = 240;
        }else {
            mStatus = STATUS_CLOSED;
        }
        return nRet;
    }


    @Override
    public int setSlotInfo(int nSlotIndex, SmartCardSlotInfo info) {
        synchronized (this) {
            SCReaderSlotClient client = getClientLocked(nSlotIndex);
            if (client == null){
                return -1;
            }
            int nRet = 0;
            try {
                // The service result is returned, but the given info is stored on the slot even if
                // the call throws; an exception leaves the result at 0.
                nRet = mISmartCard.smartcardSetSlotInfo(client.nHandle, info);
            } catch (Exception e) {
                Log.e(TAG, " " + e.getMessage());
            }
            client.slotInfo = null;
            client.slotInfo = info;

            return nRet;
        }
    }

    private int powerOffLocked(SCReaderSlotClient client){
        int nRet = -1;
        try {
            nRet = mISmartCard.smartcardPowerOff(client.nHandle);
            client.mStatus = STATUS_POWEROFFED;
        } catch (Exception e) {
            Log.e(TAG, " " + e.getMessage());
        }

        return nRet;
    }

    @Override
    public int isCardReady(int nSlotIndex) {
        synchronized (this) {
            SCReaderSlotClient client = getClientLocked(nSlotIndex);
            if (client == null){
                return -1;
            }
            int nRet = 0;
            try {
                nRet = mISmartCard.smartcardQueryPresence(client.nHandle);
                if (nRet > 0){
                    client.setStatus(STATUS_POWERONED);
                }
            } catch (Exception e) {
                Log.e(TAG, " " + e.getMessage());
            }

            return nRet;
        }
    }

    @Override
    public SmartCardSlotInfo getSlotInfo(int nSlotIndex) {
        synchronized (this) {
            SCReaderSlotClient client = getClientLocked(nSlotIndex);
            if (client == null){
                return null;
            }
            // Returns the slot's own object, or null before any power-on or setSlotInfo.
            return client.slotInfo;
        }
    }

    /**
     * Takes the reader lock for callers outside it; open already holds that lock and simply
     * re-enters it.
     */
    private int powerOn(SCReaderSlotClient client){
        synchronized (this) {
            return powerOnLocked(client);
        }
    }
}
