/*
 * Calls the printer's initPrinter through the device service and stores the returned code in mRet.
 * It gets the engine from the UposServiceManager singleton, then the Printer; either being null
 * sets mRet to -1 and skips the call. A RemoteException surfaces as a CallServiceException.
 */
package com.dorsaza.upos.sdk.action.printer;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.device.printer.Printer;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class InitPrinterAction extends Action {

    private static final String TAG = "InitPrinterAction";

    @Override
    public void execute(String param) throws CallServiceException {
        try {
            DeviceServiceEngine engine = UposServiceManager.getInstance().getEngine();
            if (engine == null) {
                mRet = -1;
                return;
            }
            Printer prn = engine.getPrinter();
            if (prn == null) {
                mRet = -1;
                return;
            }
            mRet = prn.initPrinter();
        } catch (RemoteException e) {
            throw new CallServiceException();
        }
    }
}
