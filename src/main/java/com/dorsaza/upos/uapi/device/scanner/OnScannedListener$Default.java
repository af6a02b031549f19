/*
 * No-op OnScannedListener: it ignores every scan result, and asBinder returns null, so it has no
 * binder.
 */
package com.dorsaza.upos.uapi.device.scanner;

import android.os.IBinder;

public class OnScannedListener$Default implements OnScannedListener
{
    @Override
    public void onScanResult(final int resultCode, final byte[] barCode) {
    }
    
    @Override
    public IBinder asBinder() {
        return null;
    }
}
