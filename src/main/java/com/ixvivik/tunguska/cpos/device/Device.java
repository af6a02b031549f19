package com.ixvivik.tunguska.cpos.device;

/**
 * One terminal device handed out by DeviceManager.getDeviceByType. The type is the index into
 * DEVICE_NAME; status codes are 240 opened/idle, 241 busy waiting for a card, 242 closed.
 */
public abstract class Device {
    public static final String[] DEVICE_NAME = {"ContactlessCardReader", "MagneticStripeCardReader",
            "Printer", "SmartCardReader", "SerialPortDevice", "PinPad", "Scanner", "Reserved",
            "Reserved", "MoneyBox"};

    public static final int STATUS_OPENED = 240;
    public static final int STATUS_BUSY = 241;
    public static final int STATUS_CLOSED = 242;

    /** Index into DEVICE_NAME; -1 while unknown. */
    protected int mType = -1;
    protected int mStatus = STATUS_CLOSED;
    /** Set by close() so that a waiting call returns at once. */
    protected boolean mbForceClosed = false;

    public int getDeviceType() {
        return mType;
    }

    public abstract int close();

    /** An error code as 0x-prefixed eight-digit hex, e.g. -1 gives 0xFFFFFFFF. */
    public static String getErrorCodeInHex(int errorCode) {
        return String.format("0x%08X", errorCode);
    }
}
