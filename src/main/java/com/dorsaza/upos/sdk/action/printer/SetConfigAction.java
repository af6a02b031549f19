/*
 * Hands a caller-supplied Bundle of settings to the printer's setConfig through the device
 * service. It never writes mRet: a null or empty bundle, a missing engine or a missing printer all
 * return silently, and only a RemoteException is signalled, as a CallServiceException.
 */
package com.dorsaza.upos.sdk.action.printer;

import android.os.Bundle;
import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.device.printer.Printer;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class SetConfigAction extends Action {

    private static final String TAG = "SetConfigAction";
    private Bundle config;

    public SetConfigAction(Bundle config) {
        super();
        this.config = config;
    }

    @Override
    public void execute(String param) throws CallServiceException {
        try {
            // Checked before any service lookup, so a null or empty bundle causes no remote call
            // at all.
            if (config == null || config.isEmpty()) {
                return;
            }
            DeviceServiceEngine engine = UposServiceManager.getInstance().getEngine();
            if (engine == null) {
                return;
            }
            Printer prn = engine.getPrinter();
            if (prn == null) {
                return;
            }
            prn.setConfig(config);
        } catch (RemoteException e) {
            throw new CallServiceException();
        }
    }
}
