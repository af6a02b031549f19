package com.ixvivik.tunguska.cpos.device;

import com.ixvivik.tunguska.cpos.device.protocol.ATR;

public abstract class SmartCardReader extends Device {
    public interface SCReaderListener {
        /** event 1: card powered on, 2: card removed or powered off. */
        void notify(int slotIndex, int event);
    }

    protected SmartCardReader() {
        mType = 3;
    }

    public abstract int queryMaxSlotNumber();

    public abstract int open(int nSlotIndex, SCReaderListener listener);

    public abstract int close(int nSlotIndex);

    public abstract int[] getOpenedSlotIndexes();

    public abstract int transmit(int nSlotIndex, byte[] input, byte[] output);

    public abstract ATR getATR();

    public abstract int getStatus();

    public abstract int waitForCard(int nSlotIndex, int nMillsecond);

    public abstract int setSlotInfo(int nSlotIndex, SmartCardSlotInfo info);

    public abstract int isCardReady(int nSlotIndex);

    public abstract SmartCardSlotInfo getSlotInfo(int nSlotIndex);
}
