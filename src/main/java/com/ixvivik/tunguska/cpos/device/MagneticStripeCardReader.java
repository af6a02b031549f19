package com.ixvivik.tunguska.cpos.device;

/** Tracks are indexed 0 to 2. */
public abstract class MagneticStripeCardReader extends Device {
    protected MagneticStripeCardReader() {
        mType = 1;
    }

    public abstract int open();

    public abstract int getStatus();

    /** 0 when a card was swiped, a negative code on timeout or close. */
    public abstract int waitForCard(int timeoutMs);

    public abstract byte[] getTrackData(int index);

    public abstract int getTrackDataLength(int index);

    public abstract int getTrackError(int index);
}
