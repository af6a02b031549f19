/*
 * Stops an ongoing scan on the built-in scanner through the device service engine. Unlike
 * StartScanAction, a missing engine or scanner is reported to no one: execute just returns, so
 * callers cannot tell it apart from a successful stop. A RemoteException is rethrown as
 * CallServiceException.
 */
package com.dorsaza.upos.sdk.action.scanner;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.device.scanner.InnerScanner;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class StopScanAction extends Action{

    public static final String TAG = "StopScanAction";

    public StopScanAction() {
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
            innerScanner.stopScan();
        } catch (RemoteException e) {
            throw new CallServiceException();
        }
    }
}
