/*
 * Sends a Bundle whose boolean "reverse" is true to the printer's setConfig through the device
 * service. No mRet is set: a missing engine or printer returns silently, and a RemoteException is
 * rethrown as a CallServiceException.
 */
package com.dorsaza.upos.sdk.action.printer;

import android.os.Bundle;
import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.device.printer.Printer;

public class SetReverseAction extends Action {

    private static final String TAG = "SetReverseAction";

    @Override
    public void execute(String param) throws CallServiceException {
        try {
            if (UposServiceManager.getInstance().getEngine() == null) {
                return;
            }
            Printer prn = UposServiceManager.getInstance().getEngine().getPrinter();
            if (prn == null) {
                return;
            }
            Bundle bundle = new Bundle();
            // The value is always true; this action has no way to send false.
            bundle.putBoolean("reverse", true);
            prn.setConfig(bundle);
        } catch (RemoteException e) {
            throw new CallServiceException();
        }
    }
}
