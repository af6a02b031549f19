/*
 * Wraps a remote contactless reader service reached through a binder, turning its calls into plain
 * int results where a thrown exception becomes -1. Callers open() first, which registers one
 * listener with the service. waitForCard then starts a search and blocks on this object's monitor
 * until the listener records an event and calls notifyAll, close() wakes it, or the wait ends. The
 * listener, waitForCard and close share mCardEvent, mCardInfo, mStatus and the force-closed flag.
 * After a found card, waitForCard reads the card type and may attach the target to fill the ATR
 * that getATR returns.
 */
package com.ixvivik.tunguska.cpos.device.impl;

import android.os.SystemClock;

import com.ixvivik.tunguska.cpos.device.Constants;
import com.ixvivik.tunguska.cpos.device.ContactlessCardReader;
import com.ixvivik.tunguska.cpos.device.impl.aidl.IContactlessCardReader;
import com.ixvivik.tunguska.cpos.device.impl.aidl.IContactlessCardReaderListener;
import com.ixvivik.tunguska.cpos.device.protocol.ATR;

public class ContactlessCardReaderImpl extends ContactlessCardReader {
    private ATR attachATR;
    private ContactlessCardReader.CardInfo mCardInfo;
    private String TAG = "CPos" + ContactlessCardReaderImpl.class.getSimpleName();
    /**
     * Used only in the constructor, to look up the service binder by the inherited mType.
     */
    private DeviceManagerImpl mHolder;
    private IContactlessCardReader mIContactlessReader;

    public static int CONTACTLESS_CARD_EVENT_FOUND_CARD = 0;
    public static int CONTACTLESS_CARD_EVENT_TIME_OUT = 1;
    public static int CONTACTLESS_CARD_EVENT_COMM_ERROR = 2;
    public static int CONTACTLESS_CARD_EVENT_USER_CANCEL = 3;
    /**
     * Holds -1 until the listener stores the service's cardState; waitForCard resets it before
     * each search and compares it with CONTACTLESS_CARD_EVENT_FOUND_CARD.
     */
    private int mCardEvent = -1;
    private ContactlessCardReaderListener mListener = null;
    /**
     * Set once searchTargetBegin has succeeded, so close() knows it must end the search and detach
     * the target on the service.
     */
    private boolean mTriggerSearched = false;

    public ContactlessCardReaderImpl(DeviceManagerImpl holder) {
        this.mHolder = holder;
        mIContactlessReader = IContactlessCardReader.Stub.asInterface(mHolder.getDeviceBinderByType(mType));
    }

    @Override
    public int close() {
        synchronized (this) {
            if (mbForceClosed)
                return 0;
            // Setting the flag under the lock before notifyAll lets a woken waitForCard see it and
            // return its closed code instead of reading card data.
            mbForceClosed = true;
            try {
                // 242: reader is closing
                mStatus = STATUS_CLOSED;
                notifyAll();
                mCardEvent = -1;
                mCardInfo = null;
                attachATR = null;
            } catch (Exception e) {
            }
        }


        try {
            // These service calls run outside the lock so a slow binder call does not block the
            // listener or getStatus; any failure is swallowed and close still returns 0.
            if (mTriggerSearched) {
                mIContactlessReader.searchTargetEnd();
                mIContactlessReader.detachTarget();
                mTriggerSearched = false;
            }
            mIContactlessReader.close();
        } catch (Exception e) {
        }
        return 0;
    }

    @Override
    public ATR getATR() {
        return attachATR;
    }

    @Override
    public CardInfo getCardInfo() {
        synchronized (this) {
            if (mStatus == STATUS_CLOSED)
                return null;
            return mCardInfo;
        }
    }

    @Override
    public int getCardType(int[] bEmvCard, int[] cardTypes) {
        int result = -1;
        try {
            result = mIContactlessReader.getCardtype(bEmvCard, cardTypes);
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    public int getStatus() {
        synchronized (this) {
            return mStatus;
        }
    }

    @Override
    public int open() {
        // The listener is created once and reused, so reopening registers the same callback object
        // again.
        if (mListener == null) {
            mListener = new ContactlessCardReaderListener();
        }
        int result = -1;
        try {
            // Clearing the flag lets waitForCard run again after an earlier close().
            mbForceClosed = false;
            result = mIContactlessReader.open(mListener);
            // mStatus changes only when the service reports a non-negative result; a failed open
            // leaves the previous status.
            if (result >= 0) {
                // 240: reader is open
                mStatus = STATUS_OPENED;
            }
        } catch (Exception e) {
            String str = "" + e.getMessage();
        }

        return result;
    }

    @Override
    public int readMifare(int sector, int block, byte[] data) {
        int result = -1;
        try {
            // Like the other pass-through calls, this gives the service result, or -1 if the
            // binder call throws.
            result = mIContactlessReader.readMifare(sector, block, data);
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    public int sendCommand(int command, byte[] data) {
        try {
            return mIContactlessReader.sendControlCommand(command, data);
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    public int transmit(byte[] sendBuffer, byte[] receiveBuffer) {
        int result = -1;
        try {
            result = mIContactlessReader.transmit(sendBuffer, receiveBuffer);
        } catch (Exception e) {
        }

        return result;
    }

    @Override
    public int verifyPinMifare(int sector, int keyType, byte[] key) {
        int result = -1;
        try {
            result = mIContactlessReader.verifyPinMifare(sector, keyType, key);
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    public int waitForCard(int mode, int type, int timeoutMs) {
        long startTime = SystemClock.uptimeMillis();
        try {
            // Returns the same negative code used after a close that ends the wait, without
            // starting a search.
            if (mbForceClosed)
                return -150994945;
            // Cleared before starting the search so a result left from an earlier wait cannot be
            // taken for this one.
            mCardInfo = null;
            mCardEvent = -1;
            if (mIContactlessReader.searchTargetBegin(mode, type, timeoutMs) < 0) {
                return -1;
            }
            synchronized (this) {
                try {
                    mTriggerSearched = true;
                    // 241: reader is waiting for a card
                    mStatus = STATUS_BUSY;
                    {
                        long timeout = timeoutMs;
                        long waitTime = Constants.getWaitInMs(timeout);
                        // Woken early by notifyAll from the listener when the reader reports an
                        // event, or from close(). An event reported during searchTargetBegin is
                        // already here.
                        if (mCardEvent == -1)
                            wait(waitTime);
                        long curTime = SystemClock.uptimeMillis();
                        if ((timeoutMs != Constants.WAIT_INFINITE) && ((curTime - startTime) >= timeout)) {
                        }
                    }
                } catch (Exception e) {
                    String sssss = "" + e.getMessage();
                }
            }
            if (mbForceClosed)
                return -150994945;
            // Reached after an event, a timeout or an interrupted wait; any event other than a
            // found card gives -1.
            mStatus = STATUS_OPENED;
            if (mCardEvent != CONTACTLESS_CARD_EVENT_FOUND_CARD) {
                return -1;
            }

            int[] cardType = new int[1];
            int[] bEmvCar = new int[1];
            // Only the second array, bEmvCar, is read afterwards.
            getCardType(cardType, bEmvCar);


            // only these card types carry an ATR to attach
            if (bEmvCar[0] == 256 || bEmvCar[0] == 0) {
                attachATR = new ATR();
                // The service writes the ATR bytes into attachATR.buffer and returns their count;
                // a negative count drops the ATR and gives -1.
                int nLength = mIContactlessReader.attachTarget(attachATR.buffer);
                if (nLength >= 0) {
                    attachATR.nLength = nLength;
                    return 0;
                }
                attachATR = null;
                return -1;
            }
            // Other card types succeed with no ATR, so getATR then returns null.
            attachATR = null;
            return 0;

        } catch (Exception e) {
        }
        return -1;
    }

    @Override
    public int writeMifare(int sector, int block, byte[] data) {
        int result = -1;
        try {
            result = mIContactlessReader.writeMifare(sector, block, data);
        } catch (Exception e) {
        }
        return result;
    }

    private class ContactlessCardReaderListener extends IContactlessCardReaderListener.Stub {
        @Override
        public int contactlessCardNotify(int cardState, byte[] cardInfo) {
            // Locks the reader so the event, card data and notifyAll reach waitForCard together.
            synchronized (ContactlessCardReaderImpl.this) {
                try {
                    // Stored before parsing, so the event survives even if the card data is too
                    // short.
                    mCardEvent = cardState;
                    mCardInfo = new CardInfo();
                    mCardInfo.SAK = cardInfo[0];
                    mCardInfo.ATQA0 = cardInfo[1];
                    mCardInfo.ATQA1 = cardInfo[2];
                    // Layout is SAK, two ATQA bytes, then the UID; a 7-byte array gives a 4-byte
                    // UID.
                    mCardInfo.uid = new byte[cardInfo.length - 3];
                    System.arraycopy(cardInfo, 3, mCardInfo.uid, 0, mCardInfo.uid.length);

                    ContactlessCardReaderImpl.this.notifyAll();
                } catch (Exception e) {
                    String ttt = " " + e.getMessage();
                    // Wakes the waiter even when parsing fails, for example on fewer than three
                    // bytes, so waitForCard does not sit out its full timeout.
                    ContactlessCardReaderImpl.this.notifyAll();
                }
            }
            return 0;
        }

    }
}
