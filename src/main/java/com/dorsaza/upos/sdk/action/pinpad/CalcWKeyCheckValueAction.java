/*
 * Asks the PIN pad for calcWKeyKCV using the work key's getmKeyIdx value and its type as an int,
 * and stores the call's result in mRet.
 */
package com.dorsaza.upos.sdk.action.pinpad;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.pinpad.WorkKeyEntity;
import com.dorsaza.upos.uapi.device.pinpad.PinPad;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class CalcWKeyCheckValueAction extends Action {
    private static final String TAG = "CalcWKeyCheckValueAction";
    private WorkKeyEntity workKey;

    public CalcWKeyCheckValueAction(WorkKeyEntity workKey){
        this.workKey = workKey;
    }

    @Override
    public void execute(String param) throws CallServiceException {
        try {
            DeviceServiceEngine deviceService = UposServiceManager.getInstance().getEngine();
            // A missing service or PIN pad returns without assigning mRet, so callers see its
            // earlier value.
            if(null == deviceService){
                return;
            }
            PinPad pinpad = deviceService.getPinPad();
            if(null == pinpad){
                return;
            }
            mRet = pinpad.calcWKeyKCV(workKey.getmKeyIdx(),workKey.getwKeyType().toInt());
        }
        catch (RemoteException e) {
            // A RemoteException from the device call is rethrown as CallServiceException, also
            // leaving mRet unassigned.
            throw new CallServiceException();
        }
    }

}
