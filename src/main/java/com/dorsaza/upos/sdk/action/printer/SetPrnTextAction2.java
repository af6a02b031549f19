/*
 * Sends text with its font settings to the printer's appendPrnStr through the device service,
 * keeping the returned code in mRet. At call time the FontConfig is reduced to its size as an int
 * and its bold flag as a boolean. A null engine or printer sets mRet to -1; a RemoteException
 * becomes a CallServiceException.
 */
package com.dorsaza.upos.sdk.action.printer;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.printer.FontConfig;
import com.dorsaza.upos.uapi.device.printer.Printer;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class SetPrnTextAction2 extends Action {
    private static final String TAG = "SetPrnTextAction";
    private String text;
    /**
     * Read only in execute, where it and its size and bold values must all be non-null.
     */
    private FontConfig fontConfig;

    public SetPrnTextAction2(String text, FontConfig fontConfig) {
        super();
        this.text = text;
        this.fontConfig = fontConfig;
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
            mRet = prn.appendPrnStr(text, fontConfig.getSize().toInt(), fontConfig.getBold().toBool());
        } catch (RemoteException e) {
            throw new CallServiceException();
        }
    }
}
