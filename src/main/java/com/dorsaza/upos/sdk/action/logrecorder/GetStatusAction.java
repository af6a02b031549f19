/*
 * Queries the log recorder's status code through the device service and returns it in mRet, using
 * -1 when the engine or the recorder is missing.
 */
package com.dorsaza.upos.sdk.action.logrecorder;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.device.logrecorder.LogRecorder;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class GetStatusAction extends Action {
    private static final String actionName = "GetStatusAction";

    public GetStatusAction() {
    }

    @Override
    public void execute(String param) throws CallServiceException {
        try {
            DeviceServiceEngine engineService = UposServiceManager.getInstance().getEngine();
            // The two null checks run in order, engine first, because the recorder is fetched from
            // the engine; a RemoteException from either remote call becomes CallServiceException.
            if(null == engineService) {
                this.mRet = -1;
                return;
            }

            LogRecorder logRecorder = engineService.getLogRecorder();
            if(null == logRecorder) {
                this.mRet = -1;
                return;
            }

            this.mRet = logRecorder.getStatus();

            String log = "getStatus result:" + this.mRet;
        } catch (RemoteException cse) {
            throw new CallServiceException();
        }
    }
}
