/*
 * Adapts a remote EMV kernel, reached through a binder interface, to the CPosEmvInterface API.
 * Most methods forward to the kernel, and when the remote call throws they return -1 (0 for
 * isNeedAdvice, null for getVersionString). The kernel reports back through an inner listener:
 * card events are stored in mCardEvent, wake a thread blocked in waitForCard, and are also sent to
 * the Handler given to initialize. closeReader and openReaders track which readers are open, and
 * once none is, a forced-close flag makes waitForCard return at once. initialize must run before
 * events reach the Handler, and only initialize clears the forced-close flag.
 */
package com.ixvivik.tunguska.cpos.device.impl;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.ixvivik.tunguska.cpos.device.CPosEmvInterface;
import com.ixvivik.tunguska.cpos.device.Constants;
import com.ixvivik.tunguska.cpos.device.impl.aidl.IEmvKernel;
import com.ixvivik.tunguska.cpos.device.impl.aidl.IEmvKernelListener;

public class CPosEmvInterfaceImpl extends CPosEmvInterface {

    private static final String TAG = "CPosEmvInterfaceImpl";
    /**
     * Set by closeReader once no reader is left open, and cleared only by initialize; while set,
     * waitForCard returns -150994945.
     */
    protected boolean mbForceClosed = false;
    protected int mStatus = -1;
    private DeviceManagerImpl mHolder;
    private boolean mbSmartCardReaderOpened = false;
    private boolean mbContactlessCardReaderOpened = false;
    /**
     * Last event from the kernel listener, starting at -1. waitForCard treats 0 as a pending event
     * to consume without waiting, and consuming or discarding an event resets it to 1.
     */
    private int mCardEvent = -1;
    private IEmvKernel mIEmvKernel;
    private EmvKernelListener mIEmvKernelListener;
    /**
     * Set by initialize and cleared by close; while it is null, postCardEvent and
     * postEmvProcessEvent drop their message.
     */
    private Handler mMyHandler;
    /**
     * Local copy of the kernel type, updated only when the kernel accepts setKernelType; close
     * resets it to -1.
     */
    private byte mKernelType;

    public CPosEmvInterfaceImpl(DeviceManagerImpl holder) {
        mHolder = holder;
        // The kernel binder is looked up once, at construction; every forwarding method uses this
        // proxy.
        mIEmvKernel = IEmvKernel.Stub.asInterface(mHolder.getEmvKernelInterface());
        mIEmvKernelListener = new EmvKernelListener();
    }

    private void postCardEvent(int event) {
        if (mMyHandler == null) {
            String msg = "Missed one emv card event =" + event;
            return;
        }
        // The event travels as arg1 of a message whose what is 1879048191, which keeps card events
        // apart from EMV process messages (what Integer.MAX_VALUE).
        Message msg = Message.obtain(mMyHandler, 1879048191, event, 0);
        mMyHandler.sendMessage(msg);
    }

    private void postEmvProcessEvent(int status, int code) {
        if (mMyHandler == null) {
            String msg = "Missed one emv message-status=" + status + " code=code";
            return;
        }
        // Status goes in arg1 and code in arg2.
        Message msg = Message.obtain(mMyHandler, Integer.MAX_VALUE, status, code);
        mMyHandler.sendMessage(msg);
    }


    @Override
    public int addAidParam(byte[] paramIn) {
        // -1 is kept as the result when the remote call throws; the other forwarding methods
        // follow the same pattern.
        int ret = -1;

        try {
            ret = mIEmvKernel.addAidParam(paramIn);
        } catch (Exception e) {
        }

        return ret;
    }

    @Override
    public int addCAPKParam(byte[] paramIn) {
        int ret = -1;

        try {
            ret = mIEmvKernel.addCAPKParam(paramIn);
        } catch (Exception e) {
        }

        return ret;
    }

    @Override
    public int addExceptionFile(byte[] paramIn) {
        int ret = -1;

        try {
            ret = mIEmvKernel.addExceptionFile(paramIn);
        } catch (Exception e) {
        }

        return ret;
    }

    @Override
    public int addRevokedCert(byte[] paramIn) {
        int ret = -1;

        try {
            ret = mIEmvKernel.addRevokedCert(paramIn);
        } catch (Exception e) {
        }

        return ret;
    }

    @Override
    public int clearAidParam() {
        int ret = -1;

        try {
            ret = mIEmvKernel.clearAidParam();
        } catch (Exception e) {
        }

        return ret;
    }

    @Override
    public int clearCAPKParam() {
        int ret = -1;

        try {
            ret = mIEmvKernel.clearCAPKParam();
        } catch (Exception e) {
        }

        return ret;
    }

    @Override
    public int clearExceptionFile() {
        int ret;

        try {
            ret = mIEmvKernel.clearExceptionFile();
        } catch (Exception e) {
            ret = -1;
        }
        return ret;
    }

    @Override
    public int clearRevokedCert() {
        int ret;

        try {
            ret = mIEmvKernel.clearRevokedCert();
        } catch (Exception e) {
            ret = -1;
        }

        return ret;
    }

    @Override
    public int close() {

        try {
            // close all
            closeReader(0);

            mMyHandler = null;
            // Any unconsumed card event is discarded, so a later waitForCard does not return a
            // stale card.
            mCardEvent = 1;
            mKernelType = -1;
            // Only the kernel's own close result is returned; an exception from it gives -1.
            return mIEmvKernel.close();
        } catch (Exception e) {
        }

        return -1;
    }

    @Override
    public void closeReader(int readerType) {

        try {
            mCardEvent = 1;
            // A pending event is discarded before the kernel closes the reader.
            mIEmvKernel.closeReader(readerType);
        } catch (Exception e) {
        } finally {
            synchronized (this) {
                // readerType 0 clears both flags, 1 clears the contact flag and 2 the contactless
                // flag; any other value clears neither.
                if (readerType == 0) {
                    mbSmartCardReaderOpened = false;
                    mbContactlessCardReaderOpened = false;
                } else if (readerType == 1) {
                    mbSmartCardReaderOpened = false;
                } else if (readerType == 2) {
                    mbContactlessCardReaderOpened = false;
                }

                if (!mbContactlessCardReaderOpened && !mbSmartCardReaderOpened)
                    mbForceClosed = true;

                // notifyAll wakes every waiter. For example, after openReaders(0) and then
                // closeReader(1), the contactless flag is still true and mbForceClosed stays
                // false, so a waiter woken before its deadline returns getCardType() as if a card
                // had arrived.
                this.notifyAll();
            }
        }
    }

    @Override
    public int getCardATR(byte[] atr) {
        int ret = -1;

        try {
            ret = mIEmvKernel.getCardATR(atr);
        } catch (Exception e) {
        }

        return ret;
    }

    @Override
    public int getCardCandidateList(byte[] buf) {
        int ret = -1;

        try {
            ret = mIEmvKernel.getCardCandidateList(buf);
        } catch (Exception e) {
        }

        return ret;
    }

    @Override
    public int getCardRecord(byte[] tagList) {
        int ret = -1;

        try {
            ret = mIEmvKernel.getCardRecord(tagList);
        } catch (Exception e) {
        }

        return ret;
    }

    @Override
    public int getCardType() {

        int ret = -1;

        try {
            ret = mIEmvKernel.getCardType();
        } catch (Exception e) {
        }

        return ret;
    }

    @Override
    public byte getKernelType() {
        // No remote call is made; the value is the one cached by setKernelType or close.
        return mKernelType;
    }

    @Override
    public int getTagData(int tag, byte[] data) {

        int ret = -1;

        try {
            ret = mIEmvKernel.getTagData(tag, data);
        } catch (Exception e) {
        }

        return ret;
    }

    @Override
    public int getTagListData(int[] taglist, int length, byte[] data) {
        int ret = -1;

        try {
            ret = mIEmvKernel.getTagListData(taglist, length, data);
        } catch (Exception e) {
        }

        return ret;
    }

    @Override
    public String getVersionString() {

        String ret = null;

        try {
            ret = mIEmvKernel.getVersionString();
        } catch (Exception e) {
        }

        return ret;
    }

    @Override
    public void initialize(Handler myHandler) {

        try {
            mbForceClosed = false;

            mMyHandler = myHandler;
            mIEmvKernel.initialize(mIEmvKernelListener);
        } catch (Exception e) {
        }
    }

    @Override
    public int isNeedAdvice() {
        // Unlike most forwarding methods, a failing remote call yields 0 here rather than -1.
        int ret = 0;

        try {
            ret = mIEmvKernel.isNeedAdvice();
        } catch (Exception e) {
        }

        return ret;
    }

    @Override
    public int isNeedSignature() {
        int ret = -1;

        try {
            ret = mIEmvKernel.isNeedSignature();
        } catch (Exception e) {
        }

        return ret;
    }

    @Override
    public int isTagPresent(int tag) {
        int ret = -1;

        try {
            ret = mIEmvKernel.isTagPresent(tag);
        } catch (Exception e) {
        }

        return ret;
    }

    @Override
    public int openReaders(int readerType) {

        int ret = -1;

        try {
            // The flags are set before the remote call, so they stay set even when openReaders
            // fails or throws. mbForceClosed is not touched, so after a forced close waitForCard
            // keeps returning -150994945 until initialize runs again.
            if (readerType == 0) {
                mbContactlessCardReaderOpened = true;
                mbSmartCardReaderOpened = true;
            } else if (readerType == 1) {
                mbSmartCardReaderOpened = true;
                mbContactlessCardReaderOpened = false;
            } else if (readerType == 2) {
                mbSmartCardReaderOpened = false;
                mbContactlessCardReaderOpened = true;
            }

            ret = mIEmvKernel.openReaders(readerType);
        } catch (Exception e) {
        }
        return ret;
    }

    @Override
    public int preprocessQPBOC() {
        int ret = -1;

        try {
            ret = mIEmvKernel.preprocessQPBOC();
        } catch (Exception e) {
        }

        return ret;
    }

    @Override
    public int processNext() {

        int ret = -1;

        try {
            ret = mIEmvKernel.processNext();
        } catch (Exception e) {
            ret = -1;
        }
        return ret;
    }

    @Override
    public int setCardCandidateListResult(int resultIndex) {

        int ret = -1;

        try {
            ret = mIEmvKernel.setCardCandidateListResult(resultIndex);
        } catch (Exception e) {
        }

        return ret;
    }

    @Override
    public int setForceOnline(int forceOnline) {

        int ret = -1;

        try {
            ret = mIEmvKernel.setForceOnline(forceOnline);
        } catch (Exception e) {
        }

        return ret;
    }

    @Override
    public int setIdCheckResult(int check) {
        int ret = -1;

        try {
            ret = mIEmvKernel.setIdCheckResult(check);
        } catch (Exception e) {
        }

        return ret;
    }

    @Override
    public int setKernelType(byte kernelType) {
        int ret = -1;

        try {
            ret = mIEmvKernel.setKernelType(kernelType);
            // The cache changes only on a 0 result, so a rejected type leaves getKernelType
            // unchanged.
            if (ret == 0)
                mKernelType = kernelType;
        } catch (Exception e) {

        }
        return ret;
    }

    @Override
    public int setOnlinePinEntered(int entered) {
        int ret = -1;

        try {
            ret = mIEmvKernel.setOnlinePinEntered(entered);
        } catch (Exception e) {
        }

        return ret;
    }

    @Override
    public int setOnlineResult(int status, byte[] hostRspCode, byte[] icCardData) {

        int ret = -1;

        try {
            ret = mIEmvKernel.setOnlineResult(status, hostRspCode, icCardData);
        } catch (Exception e) {
        }

        return ret;
    }

    @Override
    public int setOtherAmount(String amount) {
        // Builds a NUL-terminated byte copy of the amount, one slot longer than the string. For
        // example, "1234" becomes the five bytes '1','2','3','4',0, and "" becomes a single 0
        // byte.
        byte[] disAmount = new byte[amount.length() + 1];
        int index = -1;

        // amount.length() bytes are copied from the default-charset encoding, so a string whose
        // encoding is longer than its char count is cut short.
        if (amount.length() != 0)
            System.arraycopy(amount.getBytes(), 0, disAmount, 0, amount.length());

        index = amount.length();
        disAmount[index] = 0;

        return setOtherAmount(disAmount);
    }

    @Override
    public int setOtherAmount(byte[] amount) {
        int ret = -1;

        try {
            ret = mIEmvKernel.setOtherAmount(amount);
        } catch (Exception e) {
        }

        return ret;
    }

    @Override
    public int setPinByPassConfirmed(int check) {

        int ret = -1;

        try {
            ret = mIEmvKernel.setPinByPassConfirmed(check);
        } catch (Exception e) {
        }

        return ret;
    }

    @Override
    public int setTagData(int tag, byte[] data) {
        int ret = -1;

        try {
            ret = mIEmvKernel.setTagData(tag, data);
        } catch (Exception e) {
        }

        return ret;
    }

    @Override
    public int setTerminalParam(byte[] data) {
        int ret = -1;

        try {
            ret = mIEmvKernel.setTerminalParam(data);
        } catch (Exception e) {
        }

        return ret;
    }


    @Override
    public int setTransAmount(String amount) {
        // Builds the same NUL-terminated form as setOtherAmount(String) before forwarding to the
        // byte[] overload.
        byte[] disAmount = new byte[amount.length() + 1];
        int index = -1;

        if (amount.length() != 0)
            System.arraycopy(amount.getBytes(), 0, disAmount, 0, amount.length());

        index = amount.length();
        disAmount[index] = 0;

        return setTransAmount(disAmount);
    }

    @Override
    public int setTransAmount(byte[] amount) {
        int ret = -1;

        try {
            ret = mIEmvKernel.setTransAmount(amount);
        } catch (Exception e) {
        }

        return ret;
    }

    @Override
    public int setTransType(byte transType) {
        int ret = -1;

        try {
            ret = mIEmvKernel.setTransType(transType);
        } catch (Exception e) {
        }

        return ret;
    }

    @Override
    public void transInitialize() {
        try {
            mIEmvKernel.transInitialize();
        } catch (Exception e) {
        }
    }

    @Override
    public int transmit(byte[] sendBuf, byte[] receiveBuf) {
        int ret = -1;

        try {
            ret = mIEmvKernel.transmit(sendBuf, receiveBuf);
        } catch (Exception e) {
        }

        return ret;
    }


    @Override
    public int waitForCard(int timeout) {

        // Uptime is used for the start time, so changes to the wall clock do not affect the
        // timeout.
        long start = SystemClock.uptimeMillis();
        long now;
        boolean bTimeout = false;

        // The whole check-and-wait runs under the monitor that emvCardEventCallback uses, so an
        // event cannot slip in between the check of mCardEvent and the wait.
        synchronized (this) {

            if (mbForceClosed)
                return -150994945;

            if (mCardEvent == 0) {
                mCardEvent = 1;
                // The pending event is consumed by resetting mCardEvent to 1 before the card type
                // is read.
                return getCardType();
            } else {
                try {
                    // wait releases the monitor, which lets the listener store an event and call
                    // notify.
                    this.wait(Constants.getWaitInMs((long) timeout));

                    now = SystemClock.uptimeMillis();
                    // wait returns the same way after a notify and after the deadline, so elapsed
                    // time decides which happened. With a timeout of 5000 and a start at 1000,
                    // waking at 6000 is a timeout, while waking at 3000 returns getCardType(). Any
                    // notify before the deadline, whatever its event value, counts as a card.
                    if (timeout != Constants.WAIT_INFINITE && now - start >= (long) timeout)
                        bTimeout = true;
                } catch (InterruptedException e) {
                    // An interrupted wait found no card: it ends as a timeout.
                    Thread.currentThread().interrupt();
                    bTimeout = true;
                } catch (Exception e) {
                }

                // closeReader's notifyAll also ends the wait, and a forced close takes priority
                // over both a card and a timeout.
                if (mbForceClosed)
                    return -150994945;

                mCardEvent = 1;
            }
        }

        // getCardType is a remote call made outside the monitor, so the listener can still store
        // events while it runs.
        return bTimeout ? -134217729 : getCardType();
    }

    /**
     * Receives callbacks from the kernel and turns them into waiter wake-ups and Handler messages.
     */
    private class EmvKernelListener extends IEmvKernelListener.Stub {

        @Override
        public void emvCallback(byte[] uidata) {

            // uidata must hold at least two bytes; byte 0 becomes the status and byte 1 the code,
            // both sign-extended, so 0xFF arrives as -1.
            postEmvProcessEvent(uidata[0], (int) uidata[1]);
        }

        @Override
        public void emvCardEventCallback(int event) {

            synchronized (CPosEmvInterfaceImpl.this) {
                try {
                    mCardEvent = event;
                    // notify wakes just one thread blocked in waitForCard; the event is then also
                    // posted to the Handler.
                    CPosEmvInterfaceImpl.this.notify();
                    postCardEvent(event);
                } catch (Exception e) {
                }
            }
        }

    }
}
