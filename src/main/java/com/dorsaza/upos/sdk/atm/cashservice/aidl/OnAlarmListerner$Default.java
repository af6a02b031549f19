/*
 * No-op OnAlarmListerner: status ignores both ints and asBinder returns null, so nothing is
 * transacted.
 */
package com.dorsaza.upos.sdk.atm.cashservice.aidl;

import android.os.IBinder;

public class OnAlarmListerner$Default implements OnAlarmListerner {
    public OnAlarmListerner$Default() {
    }

    @Override
    public void status(int code, int leftAlarmTimes) {
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
