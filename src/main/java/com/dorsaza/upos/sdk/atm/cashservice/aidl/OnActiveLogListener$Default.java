/*
 * No-op OnActiveLogListener: getActiveLog ignores its arguments and asBinder returns null, so
 * there is no binder behind it.
 */
package com.dorsaza.upos.sdk.atm.cashservice.aidl;

import android.os.IBinder;

import com.dorsaza.upos.sdk.atm.cashservice.bean.LogObject;

public class OnActiveLogListener$Default implements OnActiveLogListener {
    public OnActiveLogListener$Default() {
    }

    @Override
    public void getActiveLog(int code, LogObject[] parcels) {
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
