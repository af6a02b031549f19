/*
 * Closes the device service's log recorder and stores its return code in mRet, falling back to -1
 * when no engine or recorder is available. A RemoteException becomes CallServiceException.
 */
package com.dorsaza.upos.sdk.action.logrecorder;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.device.logrecorder.LogRecorder;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class CloseRecordAction extends Action {
    private static final String actionName = "CloseRecordAction";

    public CloseRecordAction() {
    }

    @Override
    public void execute(String param) throws CallServiceException {
        try {
            DeviceServiceEngine engineService = UposServiceManager.getInstance().getEngine();
            // -1 here marks a missing engine or recorder and does not come from the recorder
            // itself; both checks return before the recorder is touched.
            if(null == engineService) {
                this.mRet = -1;
                return;
            }

            LogRecorder logRecorder = engineService.getLogRecorder();
            if(null == logRecorder) {
                this.mRet = -1;
                return;
            }

            this.mRet = logRecorder.closeRecorder();

            String log = "CloseRecord result:" + this.mRet;
        } catch (RemoteException cse) {
            throw new CallServiceException();
        }

    }
}
