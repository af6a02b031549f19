/*
 * No-op implementation of the M0/UL card handler: the three block methods return 0 without reading
 * or filling any buffer, and asBinder returns null.
 */
package com.dorsaza.upos.uapi.card.mifareultralight;

import android.os.IBinder;

public class M0CardHandler$Default implements M0CardHandler{
    @Override
    public int readBlock(int blkNo, byte[] buffer) {
        return 0;
    }

    @Override
    public int writeBlock(int blkNo, byte[] buffer) {
        return 0;
    }

    @Override
    public int operateBlock(int operation, int blkNo, byte[] value, int valueBlock) {
        return 0;
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
