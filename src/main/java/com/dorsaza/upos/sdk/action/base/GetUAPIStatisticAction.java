/*
 * Reads the service's statistic strings and makes the String array the action result.
 */
package com.dorsaza.upos.sdk.action.base;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class GetUAPIStatisticAction extends Action {
    private static final String actionName = "GetUAPIStatisticAction";

    public GetUAPIStatisticAction() {
    }

    @Override
    public void execute(String param) throws CallServiceException {
        try {
            DeviceServiceEngine engine = UposServiceManager.getInstance().getEngine();
            String[] ret = null;
            if(null != engine) {
                ret = engine.getUAPIStatistic();
            }

            // mRet is written even when no engine is bound, so it becomes null rather than keeping
            // an older value; a RemoteException becomes CallServiceException.
            this.mRet = ret;
        } catch (RemoteException cse) {
            throw new CallServiceException();
        }
    }
}
