/*
 * No-op OnCashDispenseListener: showResult ignores its arguments and asBinder returns null, so no
 * binder backs it.
 */
package com.dorsaza.upos.sdk.atm.cashservice.aidl;

import android.os.IBinder;

import com.dorsaza.upos.sdk.atm.cashservice.bean.CASSETTEINFO;

public class OnCashDispenseListener$Default implements OnCashDispenseListener {
    public OnCashDispenseListener$Default() {
    }

    public void showResult(int code, String reason, CASSETTEINFO[] info) {
    }

    public IBinder asBinder() {
        return null;
    }
}
