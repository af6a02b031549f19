package com.dorsaza.upos.sdk.action.multipleAppPrinter;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.multipleAppPrinter.OnMultiAppPrintResultListener;
import com.dorsaza.upos.uapi.device.printer.Printer;

/**
 * Prints one picture as a job of its own. mRet is the printer's answer, -1 when no printer is
 * there; a failed append is returned without starting the job.
 */
public class SetBitmapAction extends Action {
    private Bitmap bitmap;
    private OnMultiAppPrintResultListener listener;
    private Bundle config;

    public SetBitmapAction(Bitmap bitmap, OnMultiAppPrintResultListener listener, Bundle config) {
        this.bitmap = bitmap;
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
            int ret = prn.appendImage(bitmap);
            mRet = ret != 0 ? ret : PrintJob.start(prn, listener);
        } catch (RemoteException e) {
            throw new CallServiceException();
        }
    }
}
