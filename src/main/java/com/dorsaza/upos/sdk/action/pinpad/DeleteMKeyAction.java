/*
 * Calls deleteMKey on the PIN pad for the index given at construction and leaves the outcome in
 * mRet.
 */
package com.dorsaza.upos.sdk.action.pinpad;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.device.pinpad.PinPad;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class DeleteMKeyAction extends Action {
    private static final String TAG = "DeleteMKeyAction";
    private int keyIdx;

    public DeleteMKeyAction(int keyIdx){
        this.keyIdx = keyIdx;
    }

    @Override
    public void execute(String param) throws CallServiceException {
        try {
            DeviceServiceEngine deviceService = UposServiceManager.getInstance().getEngine();
            if(null == deviceService){
                // A missing service or PIN pad is reported as false without ever reaching the
                // device.
                mRet = false;
                return;
            }
            PinPad pinpad = deviceService.getPinPad();
            if(null == pinpad){
                mRet = false;
                return;
            }

            // The device call's result is stored as returned; a RemoteException becomes
            // CallServiceException instead and leaves mRet unset.
            mRet = pinpad.deleteMKey(keyIdx);
        }
        catch (RemoteException e) {
            throw new CallServiceException();
        }
    }

}
