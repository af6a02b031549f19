package com.ixvivik.tunguska.cpos.device;

public abstract class PinPad extends Device {
    /** Permission that grants the use of master key index i. */
    protected static final String[] PERMISSION_ACCESS_KEYINDEX_ARRAY = new String[10];

    static {
        for (int i = 0; i < PERMISSION_ACCESS_KEYINDEX_ARRAY.length; i++) {
            PERMISSION_ACCESS_KEYINDEX_ARRAY[i] = "android.permission.CLOUDPOS_PINPAD_ACCESS_KEYINDEX_" + i;
        }
    }

    protected PinPad() {
        mType = 5;
    }

    public abstract int open();

    public abstract int getStatus();

    public abstract int calculateMac(byte[] srcData, int type, byte[] macData);

    public abstract int calculatePinBlock(byte[] pinBlock, byte[] cardNo, int format, int pinType);

    public abstract int encryptData(byte[] srcData, byte[] destData);

    public abstract byte[] getSerialNo();

    public abstract int selectKey(int type, int src_key, int dest_key, int length);

    public abstract int setPinLength(int pinLen, int isSupportNoPin);

    public abstract int showText(int pos, byte[] text, boolean reserve);

    public abstract int updateMasterKey(int keyIndex, byte[] currentKey, byte[] NewKey);

    public abstract int updateUserKey(int masterkey, int checkValueType, byte[] checkValue);
}
