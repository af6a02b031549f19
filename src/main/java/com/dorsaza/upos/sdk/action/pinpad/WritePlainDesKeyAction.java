/*
 * Writes a plain DES key into the PIN pad at the key entity's index, passing the key bytes and
 * length as the entity holds them. mRet gets the device result, or -1 if the engine or PIN pad is
 * unavailable.
 */
package com.dorsaza.upos.sdk.action.pinpad;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.pinpad.DesKeyEntity;
import com.dorsaza.upos.uapi.device.pinpad.PinPad;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class WritePlainDesKeyAction extends Action {
    private static final String TAG = "WritePlainDesKeyAction";
    private DesKeyEntity keyEntity;

    public WritePlainDesKeyAction(DesKeyEntity keyEntity){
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
            // Nothing here ties getKeyLen() to the key array's length; both go to the device as
            // stored.
            mRet = pinpad.loadPlainDesKey(keyEntity.getIndex(),
                    keyEntity.getKey(),
                    keyEntity.getKeyLen());
        }
        catch (RemoteException e) {
            throw new CallServiceException();
        }
    }
}
