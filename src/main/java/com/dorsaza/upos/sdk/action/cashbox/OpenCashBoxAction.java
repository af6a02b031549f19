/*
 * Opens the cash box through the device service. It gets the engine from the shared
 * UposServiceManager, then the engine's cash box driver, and gives the listener to the driver. The
 * driver then reports the outcome through onOpenResult.
 */
package com.dorsaza.upos.sdk.action.cashbox;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.device.cashbox.CashBoxDriver;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class OpenCashBoxAction extends Action {
    private static final String actionName = OpenCashBoxAction.class.getSimpleName();
    private OnCashBoxListenerImpl listener;
    public OpenCashBoxAction(OnCashBoxListenerImpl listener) {
        this.listener = listener;
    }
    @Override
    public void execute(String param) throws CallServiceException {
        try {
            DeviceServiceEngine posEngine = UposServiceManager.getInstance().getEngine();
            // If the engine or the driver is missing, the listener gets -1 at once and the driver
            // is never called. With a null listener, that failure is not reported at all.
            if (posEngine == null) {
                if(listener != null){
                    listener.onOpenResult(-1);
                }
                return;
            }
            CashBoxDriver cashBoxDriver = posEngine.getCashBoxDriver();
            if(cashBoxDriver == null){
                if(listener != null){
                    listener.onOpenResult(-1);
                }
                return;
            }
            // The outcome reaches the caller only through the listener; execute sets no result
            // code of its own.
            cashBoxDriver.openCashBox(listener);
        } catch (RemoteException e) {
            // A binder failure is only printed, and this code never notifies the listener.
            e.printStackTrace();
        }

    }
}
