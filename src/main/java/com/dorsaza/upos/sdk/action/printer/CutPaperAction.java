/*
 * Calls the printer's cutPaper through the device service, fetching the engine from the
 * UposServiceManager singleton and then its Printer. A null engine or printer sets mRet to -1 and
 * returns, and a RemoteException is rethrown as a CallServiceException.
 */
package com.dorsaza.upos.sdk.action.printer;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.device.printer.Printer;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class CutPaperAction extends Action {
    private static final String TAG = "CutPaperAction";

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
            // No value from this call reaches mRet, so on success mRet keeps whatever it held
            // before.
            prn.cutPaper();
        } catch (RemoteException e) {
            throw new CallServiceException();
        }
    }
}
