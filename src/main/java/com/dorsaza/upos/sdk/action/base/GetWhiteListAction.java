/*
 * Fetches the device white list from the service as a String array and makes it the action result.
 */
package com.dorsaza.upos.sdk.action.base;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class GetWhiteListAction extends Action {
    private static final String actionName = "GetWhiteListAction";

    public GetWhiteListAction() {
    }

    @Override
    public void execute(String param) throws CallServiceException {
        try {
            DeviceServiceEngine engine = UposServiceManager.getInstance().getEngine();
            String[] ret = null;
            if(null != engine) {
                ret = engine.getWhiteList();
            }

            // Without a bound engine mRet is set to null, which callers must treat as no list
            // rather than an empty one.
            this.mRet = ret;
        } catch (RemoteException cse) {
            throw new CallServiceException();
        }
    }
}
