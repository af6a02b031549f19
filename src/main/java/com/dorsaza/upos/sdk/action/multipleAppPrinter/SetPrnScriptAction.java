package com.dorsaza.upos.sdk.action.multipleAppPrinter;

import android.os.Bundle;
import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.multipleAppPrinter.OnMultiAppPrintResultListener;
import com.dorsaza.upos.uapi.device.printer.Printer;

/**
 * Prints one print script as a job of its own. mRet is the printer's answer, -1 when no printer
 * is there; a failed append is returned without starting the job.
 */
public class SetPrnScriptAction extends Action {
    private String script;
    private OnMultiAppPrintResultListener listener;
    private Bundle config;

    public SetPrnScriptAction(String script, OnMultiAppPrintResultListener listener, Bundle config) {
        this.script = script;
        this.listener = listener;
        this.config = config;
    }

    @Override
    public void execute(String param) throws CallServiceException {
        try {
            Printer prn = PrintJob.open(config);
            if (prn == null) {
                mRet = -1;
                return;
            }
            // The script carries its own layout, so no parameter goes with it.
            int ret = prn.appendScript(script, null);
            mRet = ret != 0 ? ret : PrintJob.start(prn, listener);
        } catch (RemoteException e) {
            throw new CallServiceException();
        }
    }
}
