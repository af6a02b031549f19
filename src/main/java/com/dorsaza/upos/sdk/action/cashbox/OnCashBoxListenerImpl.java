/*
 * Wraps a CashBoxListener in the binder stub type CashBoxListener$Stub so it can be passed to the
 * cash box driver, and hands each open result straight on to the wrapped listener.
 */
package com.dorsaza.upos.sdk.action.cashbox;

import android.os.RemoteException;

import com.dorsaza.upos.uapi.device.cashbox.CashBoxListener;
import com.dorsaza.upos.uapi.device.cashbox.CashBoxListener$Stub;

public class OnCashBoxListenerImpl extends CashBoxListener$Stub{
    private static final String TAG = OnCashBoxListenerImpl.class.getSimpleName();
    private CashBoxListener listener;

    public OnCashBoxListenerImpl(CashBoxListener listener) {
        this.listener = listener;
    }

    @Override
    public void onOpenResult(int retCode) throws RemoteException {
        String log = "onOpenResult retCode:" + retCode;
        // The wrapped listener must be non-null, because it is called with no check.
        listener.onOpenResult(retCode);
    }
}
