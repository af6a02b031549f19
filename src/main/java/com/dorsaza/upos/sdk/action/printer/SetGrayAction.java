/*
 * Wraps the chosen GrayLevelEnum's integer in a new Bundle under the key "graylevel" and passes it
 * to the printer's setConfig. It does not touch mRet; a null engine or printer returns silently,
 * and a RemoteException is rethrown as a CallServiceException.
 */
package com.dorsaza.upos.sdk.action.printer;

import android.os.Bundle;
import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.printer.GrayLevelEnum;
import com.dorsaza.upos.uapi.device.printer.Printer;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class SetGrayAction extends Action {
    private static final String TAG = "SetGrayAction";
    /**
     * Must be non-null when execute reaches the bundle step, since its toInt is called there.
     */
    private GrayLevelEnum grayLevel;

    public SetGrayAction(GrayLevelEnum level) {
        super();
        this.grayLevel = level;
    }

    @Override
    public void execute(String param) throws CallServiceException {
        try {
            DeviceServiceEngine engine = UposServiceManager.getInstance().getEngine();
            if (engine == null) {
                return;
            }
            Printer prn = engine.getPrinter();
            if (prn == null) {
                return;
            }
            Bundle bundle = new Bundle();
            // Only this one key is put in the bundle, so no other setting is sent with it.
            bundle.putInt("graylevel", grayLevel.toInt());
            prn.setConfig(bundle);
        } catch (RemoteException e) {
            throw new CallServiceException();
        }
    }
}
