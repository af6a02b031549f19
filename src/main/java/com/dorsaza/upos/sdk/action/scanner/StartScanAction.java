/*
 * Starts a scan on the built-in scanner and routes results to the caller's OnScanListener through
 * a Binder listener wrapper. When the engine or scanner cannot be obtained, the failure is
 * reported through that same listener path as result -1 with a null bar code, on the calling
 * thread, before execute returns. A RemoteException becomes CallServiceException.
 */
package com.dorsaza.upos.sdk.action.scanner;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.scanner.OnScanListener;
import com.dorsaza.upos.uapi.device.scanner.InnerScanner;
import com.dorsaza.upos.uapi.device.scanner.OnScannedListener;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class StartScanAction extends Action{

    public static final String TAG = "StartScanAction";

    private int scanMode;
    private OnScanListener scanListener;

    public StartScanAction(int scanMode, OnScanListener scanListener) {
        this.scanMode = scanMode;
        this.scanListener = scanListener;
    }

    @Override
    public void execute(String param) throws CallServiceException {
        try {
            // Built before the lookups so the -1 failure reports below get the same null-safe
            // forwarding as real scan results.
            OnScannedListener onScannedListenerImpl = new StartScanAction$OnScannedListenerImpl(this, scanListener);

            DeviceServiceEngine engine = UposServiceManager.getInstance().getEngine();
            if (engine == null) {
                onScannedListenerImpl.onScanResult(-1,null);
                return;
            }
            InnerScanner innerScanner = engine.getInnerScanner();
            if (innerScanner == null) {
                onScannedListenerImpl.onScanResult(-1,null);
                return;
            }
            innerScanner.startScan(scanMode,onScannedListenerImpl);
        } catch (RemoteException e) {
            throw new CallServiceException();
        }
    }
}
