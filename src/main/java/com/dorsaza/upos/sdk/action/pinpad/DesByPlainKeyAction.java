/*
 * Encrypts or decrypts data with a plain DES key held on the PIN pad. The key index comes from the
 * key entity; the input, its length and the DES type come from the DES entity; the enum chooses
 * the mode flag. The output and its length are written back into the DES entity, and mRet reports
 * 0 for success or 1 for failure.
 */
package com.dorsaza.upos.sdk.action.pinpad;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.pinpad.DesEntity;
import com.dorsaza.upos.sdk.pinpad.DesKeyEntity;
import com.dorsaza.upos.uapi.device.pinpad.PinPad;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class DesByPlainKeyAction extends Action {
    private static final String TAG = "DesByPlainKeyAction";
    private DesKeyEntity keyEntity;
    private DesEntity desEntity;
    private DesActionEnum action;

    public DesByPlainKeyAction(DesKeyEntity keyEntity,
                               DesEntity desEntity,
                               DesActionEnum action){
        this.desEntity = desEntity;
        this.action = action;
        this.keyEntity = keyEntity;
    }
    @Override
    public void execute(String param) throws CallServiceException {
        try {
            DeviceServiceEngine deviceService = UposServiceManager.getInstance().getEngine();
            if(null == deviceService){
                // An unavailable service counts as failure (1), the same code as a null result
                // from the device.
                mRet = 1;
                return;
            }
            PinPad pinpad = deviceService.getPinPad();
            if(null == pinpad){
                mRet = 1;
                return;
            }
            // A null action throws NullPointerException here; the two branches differ only in the
            // final mode argument, 0 for ENC and 1 for DEC.
            switch (action){
                case ENC:
                    desEntity.setDesData(
                            pinpad.desByPlainKey(keyEntity.getIndex(),
                                    desEntity.getOrgData(),
                                    desEntity.getOrgDataLen(),
                                    desEntity.getDesType().toInt(),
                                    0));
                    // Success needs non-null output, and the stored length is then taken from the
                    // returned array, not from the input length. On null, desDataLen keeps its
                    // earlier value.
                    if(null != desEntity.getDesData()){
                        desEntity.setDesDataLen(desEntity.getDesData().length);
                        mRet = 0;
                    }else{
                        mRet = 1;
                    }

                    break;
                case DEC:
                    desEntity.setDesData(
                            pinpad.desByPlainKey(keyEntity.getIndex(),
                                    desEntity.getOrgData(),
                                    desEntity.getOrgDataLen(),
                                    desEntity.getDesType().toInt(),
                                    1));
                    if(null != desEntity.getDesData()){
                        desEntity.setDesDataLen(desEntity.getDesData().length);
                        mRet = 0;
                    }else{
                        mRet = 1;
                    }
                    break;
            }
        }
        catch (RemoteException e) {
            throw new CallServiceException();
        }
    }

}
