package com.dorsaza.upos.sdk.action.multipleAppPrinter;

import android.os.Bundle;
import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.multipleAppPrinter.OnMultiAppPrintResultListener;
import com.dorsaza.upos.uapi.device.printer.OnPrintListener$Stub;
import com.dorsaza.upos.uapi.device.printer.Printer;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

/**
 * One whole print job of an app sharing the printer: the printer is initialised and configured,
 * the action appends its content, and the job is started with the app's listener.
 */
class PrintJob {
    private PrintJob() {
    }

    /**
     * The printer, initialised and given the config, or null when no engine or printer is there.
     */
    static Printer open(Bundle config) throws RemoteException {
        DeviceServiceEngine engine = UposServiceManager.getInstance().getEngine();
        if (engine == null) {
            return null;
        }
        Printer prn = engine.getPrinter();
        if (prn == null) {
            return null;
        }
        prn.initPrinter();
        if (config != null) {
            prn.setConfig(config);
        }
        return prn;
    }

    /**
     * Starts the job; its result reaches the listener. Returns what the printer answered.
     */
    static int start(Printer prn, OnMultiAppPrintResultListener listener) throws RemoteException {
        return prn.startPrint(new ResultListener(listener));
    }

    private static class ResultListener extends OnPrintListener$Stub {
        private final OnMultiAppPrintResultListener listener;

        ResultListener(OnMultiAppPrintResultListener listener) {
            this.listener = listener;
        }

        @Override
        public void onPrintResult(int ret) {
            if (listener != null) {
                listener.onPrintResult(ret);
            }
        }
    }
}
