package com.ixvivik.tunguska.cpos.device;

import com.ixvivik.tunguska.cpos.device.protocol.ATR;

public abstract class ContactlessCardReader extends Device {
    /** What the reader reports of a found card. */
    public static class CardInfo {
        public byte SAK;
        public byte ATQA0;
        public byte ATQA1;
        public byte[] uid;
    }

    protected ContactlessCardReader() {
        mType = 0;
    }

    public abstract int open();

    public abstract int getStatus();

    public abstract int waitForCard(int mode, int type, int timeoutMs);

    public abstract CardInfo getCardInfo();

    public abstract ATR getATR();

    public abstract int getCardType(int[] bEmvCard, int[] cardTypes);

    public abstract int transmit(byte[] sendBuffer, byte[] receiveBuffer);

    public abstract int sendCommand(int command, byte[] data);

    public abstract int verifyPinMifare(int sector, int keyType, byte[] key);

    public abstract int readMifare(int sector, int block, byte[] data);

    public abstract int writeMifare(int sector, int block, byte[] data);
}
