/*
 * Asks the bound device service to authenticate with the string given at construction, and stores
 * the returned auth data in a one-entry map under "AUTHDATA" as the action result. The engine
 * comes from the UposServiceManager singleton, and a RemoteException is rethrown as
 * CallServiceException.
 */
package com.dorsaza.upos.sdk.action.base;

import android.os.Bundle;
import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

import java.util.HashMap;
import java.util.Map;

public class AuthDeviceAction extends Action {
    private static final String actionName = "AuthDeviceAction";
    private String authParam = null;

    public AuthDeviceAction(String params) {
        this.authParam = params;
    }

    @Override
    public void execute(String param) throws CallServiceException {
        try {
            DeviceServiceEngine engine = UposServiceManager.getInstance().getEngine();
            Bundle resultBundle = null;
            // With no engine bound, or when the service returns no bundle, execute returns early
            // and mRet keeps whatever it held before.
            if(null != engine) {
                resultBundle = engine.authDevice(this.authParam);
            }

            if(null == resultBundle) {
                return;
            }

            Map result = new HashMap();
            String authData = resultBundle.getString("AUTHDATA");
            // A missing entry is stored as an empty string, so the map never holds null for this
            // key.
            if(authData == null) {
                authData = "";
            }

            result.put("AUTHDATA", authData);
            this.mRet = result;
        } catch (RemoteException cse) {
            throw new CallServiceException();
        }
    }
}
