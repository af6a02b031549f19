/*
 * Opens the device service's log recorder and puts its result code in mRet, mirroring
 * CloseRecordAction with the same -1 fallback.
 */
package com.dorsaza.upos.sdk.action.logrecorder;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.device.logrecorder.LogRecorder;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class OpenRecordAction extends Action {
    private static final String actionName = "OpenRecordAction";

    public OpenRecordAction() {
    }

    @Override
    public void execute(String param) throws CallServiceException {
        try {
            DeviceServiceEngine engineService = UposServiceManager.getInstance().getEngine();
            if(null == engineService) {
                this.mRet = -1;
                return;
            }

            LogRecorder logRecorder = engineService.getLogRecorder();
            if(null == logRecorder) {
                this.mRet = -1;
                return;
            }
            // Reached only after both the engine and the recorder were found non-null; the
            // recorder's own code is stored unchanged, and a RemoteException from it becomes
            // CallServiceException.
            this.mRet = logRecorder.openRecorder();

            String log = "openRecorder result:" + this.mRet;
        } catch (RemoteException cse) {
            throw new CallServiceException();
        }

    }
}
