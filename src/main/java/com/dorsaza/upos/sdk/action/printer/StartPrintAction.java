/*
 * Starts a print job through the device service and reports its outcome to a caller-supplied
 * OnPrintResultListener rather than through mRet. The caller's listener is wrapped in an
 * OnPrintListener$Stub subclass so the remote service can call back into it. The same wrapper is
 * called directly with -1 when the engine or printer is missing, so callers get both local
 * failures and service results through one callback. A RemoteException from startPrint is rethrown
 * as a CallServiceException.
 */
package com.dorsaza.upos.sdk.action.printer;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.printer.OnPrintResultListener;
import com.dorsaza.upos.uapi.device.printer.OnPrintListener;
import com.dorsaza.upos.uapi.device.printer.OnPrintListener$Stub;
import com.dorsaza.upos.uapi.device.printer.Printer;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class StartPrintAction extends Action {

    private static final String TAG = "StartPrintAction";
    private OnPrintResultListener resultListener;

    public StartPrintAction(OnPrintResultListener resultListener) {
        super();
        this.resultListener = resultListener;
    }

    @Override
    public void execute(String param) throws CallServiceException {
        try {
            // Built before the lookups so that both failure branches below can report -1 through
            // it.
            OnPrintListener listener = new OnPrintListenerImpl(resultListener);
            DeviceServiceEngine deviceService = UposServiceManager.getInstance().getEngine();
            if (deviceService == null) {
                listener.onPrintResult(-1);
                return;
            }
            Printer prn = deviceService.getPrinter();
            if (prn == null) {
                listener.onPrintResult(-1);
                return;
            }
            prn.startPrint(listener);
        } catch (RemoteException e) {
            throw new CallServiceException();
        }
    }

    // Forwards the service's print result to the caller's listener
    class OnPrintListenerImpl extends OnPrintListener$Stub {
        /**
         * May be null, in which case onPrintResult drops the result.
         */
        private OnPrintResultListener listener;

        public OnPrintListenerImpl(OnPrintResultListener listener) {
            super();
            this.listener = listener;
        }

        @Override
        public void onPrintResult(int ret) {
            // Copied to a local before the null check, so the check and the call use the same
            // reference.
            OnPrintResultListener listener = this.listener;
            if (listener != null) {
                listener.onPrintResult(ret);
            }
        }
    }
}
