/*
 * Asks the bound device service to reset its system secret; nothing is stored in mRet.
 */
package com.dorsaza.upos.sdk.action.base;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class ResetSystemSecretAction extends Action {
    private static final String actionName = "ResetSystemSecretAction";

    public ResetSystemSecretAction() {
    }

    @Override
    public void execute(String param) throws CallServiceException {
        try {
            DeviceServiceEngine engine = UposServiceManager.getInstance().getEngine();
            // Without an engine the reset is skipped with no error, while a RemoteException
            // becomes CallServiceException.
            if(null != engine) {
                engine.resetSystemSecret();
            }

        } catch (RemoteException cse) {
            throw new CallServiceException();
        }
    }
}
