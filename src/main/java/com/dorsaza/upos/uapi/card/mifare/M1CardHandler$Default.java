/*
 * No-op M1CardHandler: every operation returns 0 without touching any card or array, and asBinder
 * returns null, so no Binder stands behind it. The stub's setDefaultImpl accepts it like any other
 * handler.
 */
package com.dorsaza.upos.uapi.card.mifare;

import android.os.IBinder;

public class M1CardHandler$Default implements M1CardHandler {

    @Override
    public int authority(int keyType, int blockNo, byte[] key, byte[] uid) {
        return 0;
    }

    @Override
    public int readBlock(int blockNo, byte[] data) {
        return 0;
    }

    @Override
    public int writeBlock(int blockNo, byte[] data) {
        return 0;
    }

    @Override
    public int operateBlock(int mode, int blockNo, byte[] value, int transferBlockNo) {
        return 0;
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
