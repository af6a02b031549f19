/*
 * Turns the device's charge display mode on or off through the service, using the flag given at
 * construction.
 */
package com.dorsaza.upos.sdk.action.base;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class SetChargeDisplayModeAction extends Action {
    private static final String actionName = "SetChargeDisplayModeAction";
    private boolean enabled = false;

    public SetChargeDisplayModeAction(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void execute(String param) throws CallServiceException {
        try {
            DeviceServiceEngine engine = UposServiceManager.getInstance().getEngine();
            // With no engine bound the call is skipped without error; nothing is returned in mRet,
            // and a RemoteException becomes CallServiceException.
            if(null != engine) {
                engine.setChargeDisplayMode(this.enabled);
            }

        } catch (RemoteException cse) {
            throw new CallServiceException();
        }
    }
}
