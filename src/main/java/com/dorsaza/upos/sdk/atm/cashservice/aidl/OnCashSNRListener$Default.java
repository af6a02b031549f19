/*
 * No-op OnCashSNRListener: showResult ignores the code and sncode, and asBinder returns null.
 */
package com.dorsaza.upos.sdk.atm.cashservice.aidl;

import android.os.IBinder;

public class OnCashSNRListener$Default implements OnCashSNRListener {
    public OnCashSNRListener$Default() {
    }

    public void showResult(int code, String sncode) {
    }

    public IBinder asBinder() {
        return null;
    }
}
