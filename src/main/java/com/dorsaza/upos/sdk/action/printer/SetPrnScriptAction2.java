/*
 * Passes a named script and its content to the printer's appendScript through the device service
 * and keeps the returned code in mRet. Both strings are fixed at construction and sent unchanged.
 * A null engine or printer sets mRet to -1 before any remote call, and a RemoteException is
 * rethrown as a CallServiceException.
 */
package com.dorsaza.upos.sdk.action.printer;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.device.printer.Printer;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class SetPrnScriptAction2 extends Action {

    private static final String TAG = "SetPrnScriptAction";
    private String scriptName;
    private String scriptContent;

    public SetPrnScriptAction2(String scriptName, String scriptContent) {
        super();
        this.scriptName = scriptName;
        this.scriptContent = scriptContent;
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
            // The strings go across in constructor order, name first and then content.
            mRet = prn.appendScript(scriptName, scriptContent);
            String message = "SetPrnScriptAction to service mRet :" + mRet;
        } catch (RemoteException e) {
            throw new CallServiceException();
        }
    }

}
