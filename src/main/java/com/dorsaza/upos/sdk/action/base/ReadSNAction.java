/*
 * Reads the serial number from the device info bundle under the key "sn" and returns it as a
 * String in mRet.
 */
package com.dorsaza.upos.sdk.action.base;

import android.os.Bundle;
import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class ReadSNAction extends Action {
    private static final String actionName = "ReadSNAction";

    public ReadSNAction() {
    }

    @Override
    public void execute(String param) throws CallServiceException {
        try {
            DeviceServiceEngine engine = UposServiceManager.getInstance().getEngine();
            String sn = null;
            if(null != engine) {
                Bundle sb = engine.getDevInfo();
                if(null != sb) {
                    sn = (String)sb.get("sn");
                }
            }

            // mRet is null when there is no engine, no bundle or no "sn" entry; a RemoteException
            // becomes CallServiceException.
            this.mRet = sn;
        } catch (RemoteException cse) {
            throw new CallServiceException();
        }
    }
}
