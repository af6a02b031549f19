/*
 * Initializes the built-in scanner through the device service: execute looks up the engine, then
 * its scanner, and passes the stored Bundle to initScanner. A missing engine or scanner ends the
 * call quietly with no error. A RemoteException from the service comes back as
 * CallServiceException.
 */
package com.dorsaza.upos.sdk.action.scanner;

import android.os.Bundle;
import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.device.scanner.InnerScanner;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class InitScannerAction extends Action{

    public static final String TAG = "InitScannerAction";

    /**
     * Handed unchanged to initScanner on every execute, so calling execute again repeats the same
     * setup.
     */
    private Bundle initParams;

    public InitScannerAction(Bundle initParams) {
        this.initParams = initParams;
    }

    @Override
    public void execute(String param) throws CallServiceException {
        try {
            DeviceServiceEngine engine = UposServiceManager.getInstance().getEngine();
            if (engine == null) {
                return;
            }
            InnerScanner innerScanner = engine.getInnerScanner();
            if (innerScanner == null) {
                return;
            }
            innerScanner.initScanner(initParams);
        } catch (RemoteException e) {
            throw new CallServiceException();
        }
    }
}
