/*
 * Reads the printer's status code from the device service and leaves it in mRet for the caller to
 * read after execute. The engine comes from the UposServiceManager singleton and the Printer from
 * the engine; if either is null, mRet becomes -1 instead.
 */
package com.dorsaza.upos.sdk.action.printer;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.device.printer.Printer;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class GetStatusAction extends Action {
    private static final String TAG = "GetStatusAction";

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
            // mRet takes the raw int returned by the service, with no mapping on this side.
            mRet = prn.getStatus();
        } catch (RemoteException e) {
            throw new CallServiceException();
        }
    }
}
