/*
 * No-op Beeper: beep ignores the frequency and asBinder returns null.
 */
package com.dorsaza.upos.uapi.device.beeper;

import android.os.IBinder;

public class Beeper$Default implements Beeper{
    @Override
    public void beep(int freq) {
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
