/*
 * Asks the device service to install an app described by the name, path and flag captured at
 * construction; the outcome of the call is not stored, so mRet stays unset.
 */
package com.dorsaza.upos.sdk.action.base;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class InstallAppAction extends Action {
    private static final String actionName = "InstallAppAction";
    private String appName;
    private String appPath;
    private String appFlag;

    public InstallAppAction(String appName, String appPath, String appFlag) {
        this.appName = appName;
        this.appPath = appPath;
        this.appFlag = appFlag;
    }

    @Override
    public void execute(String param) throws CallServiceException {
        try {
            DeviceServiceEngine engine = UposServiceManager.getInstance().getEngine();
            // With no engine bound the install is skipped without any error; only a
            // RemoteException is reported, as CallServiceException.
            if(null != engine) {
                engine.installApp(this.appName, this.appPath, this.appFlag);
            }

        } catch (RemoteException cse) {
            throw new CallServiceException();
        }
    }
}
