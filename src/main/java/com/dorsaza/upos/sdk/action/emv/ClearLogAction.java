/*
 * Clears the EMV log through the device service's EmvHandler. The handler's return code goes into
 * the inherited mRet field, which the caller reads after execute.
 */
package com.dorsaza.upos.sdk.action.emv;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.emv.EmvHandler;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class ClearLogAction extends Action{
    private static final String actionName = ClearLogAction.class.getSimpleName();

    @Override
    public void execute(String param) throws CallServiceException{
        try {
            DeviceServiceEngine deviceService = UposServiceManager.getInstance().getEngine();
            if(deviceService == null){
                // -1 marks a missing engine. The same code is used for a missing handler, so the
                // caller cannot tell the two cases apart.
                mRet = -1;
                return;
            }

            EmvHandler emvHandler = deviceService.getEmvHandler();
            if(emvHandler == null){
                mRet = -1;
                return;
            }

            mRet = emvHandler.clearLog();
        } catch (RemoteException e) {
            // A binder failure surfaces as CallServiceException and leaves mRet unchanged.
            throw new CallServiceException();
        }
    }
}
