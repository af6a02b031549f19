/*
 * A do-nothing MagCardReader: both search methods return 0, stopSearch and setIsCheckLrc do
 * nothing, and asBinder returns null.
 */
package com.dorsaza.upos.uapi.device.reader.mag;

import android.os.Bundle;
import android.os.IBinder;

public class MagCardReader$Default implements MagCardReader {
    public int searchCard(OnSearchMagCardListener listener, int timeout) {
        return 0;
    }

    public int searchCardEx(OnSearchMagCardListener listener, int timeout, Bundle data) {
        return 0;
    }

    public void stopSearch() {
    }

    public void setIsCheckLrc(boolean isCheck) {
    }

    public IBinder asBinder() {
        return null;
    }
}
