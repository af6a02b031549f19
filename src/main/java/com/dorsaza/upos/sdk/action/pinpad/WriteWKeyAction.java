/*
 * Loads a work key into the PIN pad under the entity's getmKeyIdx value, along with the work key
 * type as an int, the key data and its length. mRet receives the device result, or -1 if the
 * engine or PIN pad is missing.
 */
package com.dorsaza.upos.sdk.action.pinpad;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.pinpad.WorkKeyEntity;
import com.dorsaza.upos.uapi.device.pinpad.PinPad;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class WriteWKeyAction extends Action {
    private static final String TAG = "WriteWkeyAction";
    private WorkKeyEntity keyEntity;

    public WriteWKeyAction(WorkKeyEntity keyEntity){
        this.keyEntity = keyEntity;
    }
    @Override
    public void execute(String param) throws CallServiceException {
        try {
            DeviceServiceEngine deviceService = UposServiceManager.getInstance().getEngine();
            if(null == deviceService){
                mRet = -1;
                return;
            }
            PinPad pinpad = deviceService.getPinPad();
            if(null == pinpad){
                mRet = -1;
                return;
            }
            mRet = pinpad.loadWKey(keyEntity.getmKeyIdx(),
                    keyEntity.getwKeyType().toInt(),
                    keyEntity.getKeyData(),
                    keyEntity.getKeyDataLen());
        }
        catch (RemoteException e) {
            // RemoteException is rethrown as CallServiceException without its cause, and mRet then
            // keeps its earlier value.
            throw new CallServiceException();
        }
    }
}
