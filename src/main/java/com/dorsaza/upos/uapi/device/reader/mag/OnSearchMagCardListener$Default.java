/*
 * A no-op OnSearchMagCardListener: onSearchResult ignores its arguments and asBinder returns null.
 */
package com.dorsaza.upos.uapi.device.reader.mag;

import android.os.IBinder;

public class OnSearchMagCardListener$Default implements OnSearchMagCardListener {
    public void onSearchResult(int retCode, MagCardInfoEntity cardInfo) {
    }

    public IBinder asBinder() {
        return null;
    }
}
