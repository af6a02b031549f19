/*
 * Passes template text, fixed at construction, to the printer's setPrnTplText through the device
 * service and stores the returned code in mRet. The engine comes from the UposServiceManager
 * singleton and the Printer from the engine; if either is null, mRet becomes -1 and no remote call
 * is made.
 */
package com.dorsaza.upos.sdk.action.printer;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.device.printer.Printer;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class SetPrnTplTextAction extends Action {
    private static final String TAG = "setPrnTplTextAction";
    private String templateText;

    public SetPrnTplTextAction(String tplText) {
        super();
        this.templateText = tplText;
    }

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
            // The text is sent as given, with no parsing on this side.
            mRet = prn.setPrnTplText(templateText);
        } catch (RemoteException e) {
            throw new CallServiceException();
        }
    }
}
