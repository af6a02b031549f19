package com.dorsaza.upos.sdk.action.multipleAppPrinter;

import android.os.Bundle;
import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.multipleAppPrinter.OnMultiAppPrintResultListener;
import com.dorsaza.upos.uapi.device.printer.MulPrintStrEntity;
import com.dorsaza.upos.uapi.device.printer.Printer;

import java.util.List;

/**
 * Prints lines of text (MulPrintStrEntity: text, font size, bold) as a job of its own. mRet is the
 * printer's answer, -1 when no printer is there; the first failed append is returned without
 * starting the job.
 */
public class SetPrnTextAction extends Action {
    private List contentList;
    private OnMultiAppPrintResultListener listener;
    private Bundle config;

    public SetPrnTextAction(List contentList, OnMultiAppPrintResultListener listener, Bundle config) {
        this.contentList = contentList;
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
            for (Object item : contentList) {
                MulPrintStrEntity line = (MulPrintStrEntity) item;
                int ret = prn.appendPrnStr(line.getText(), line.getFontsize(), line.getIsBold() != 0);
                if (ret != 0) {
                    mRet = ret;
                    return;
                }
            }
            mRet = PrintJob.start(prn, listener);
        } catch (RemoteException e) {
            throw new CallServiceException();
        }
    }
}
