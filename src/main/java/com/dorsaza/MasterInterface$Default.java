/*
 * Fallback MasterInterface with no remote side: update returns 0 and asBinder returns null.
 */
package com.dorsaza;

import android.os.IBinder;

public class MasterInterface$Default implements MasterInterface {

    @Override
    public int update(UpdateStateListener callback) {
        return 0;
    }

    @Override
    public IBinder asBinder() {
        return null;
    }

}
