/*
 * Gets the current log file path from the service's log recorder as the action result, setting an
 * empty string instead when no engine or no recorder is available. A RemoteException becomes
 * CallServiceException.
 */
package com.dorsaza.upos.sdk.action.logrecorder;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.device.logrecorder.LogRecorder;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class GetLogFilePathAction  extends Action {
    private static final String actionName = "GetLogFilePathAction";

    public GetLogFilePathAction() {
    }

    @Override
    public void execute(String param) throws CallServiceException {
        try {
            DeviceServiceEngine engineService = UposServiceManager.getInstance().getEngine();
            // Both early returns set mRet to "" rather than null, so callers get a String when the
            // recorder cannot be reached; the recorder's own value is passed through unchanged.
            if(null == engineService) {
                this.mRet = "";
                return;
            }

            LogRecorder logRecorder = engineService.getLogRecorder();
            if(null == logRecorder) {
                this.mRet = "";
                return;
            }

            this.mRet = logRecorder.getLogFilePath();

            String log = "GetLogFilePath path:" + this.mRet;
        } catch (RemoteException cse) {
            throw new CallServiceException();
        }
    }
}
