/*
 * Sets the input method status on the device service, sending the IMEStatus enum as its integer
 * code from toInt.
 */
package com.dorsaza.upos.sdk.action.base;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.system.IMEStatus;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class SetIMEStatusAction extends Action {
    private static final String actionName = "SetIMEStatusAction";
    private IMEStatus imeStatus;

    public SetIMEStatusAction(IMEStatus imeStatus) {
        this.imeStatus = imeStatus;
    }

    @Override
    public void execute(String param) throws CallServiceException {
        try {
            DeviceServiceEngine engine = UposServiceManager.getInstance().getEngine();
            if(null != engine) {
                // imeStatus must be non-null because toInt is called on it; the call is skipped
                // when no engine is bound, and a RemoteException becomes CallServiceException.
                engine.setIMEStatus(this.imeStatus.toInt());
            }

        } catch (RemoteException cse) {
            throw new CallServiceException();
        }
    }
}
