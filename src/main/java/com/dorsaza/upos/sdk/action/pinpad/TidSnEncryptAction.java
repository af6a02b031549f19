/*
 * Base64-decodes the given data, passes it with the key type to the PIN pad's tidSNEncrypt and
 * stores the returned value in mRet.
 */
package com.dorsaza.upos.sdk.action.pinpad;

import android.os.RemoteException;
import android.util.Base64;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.device.pinpad.PinPad;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class TidSnEncryptAction extends Action{
    private static final String TAG = "TidSNEncryptAction";
    private String data;
    private int keyType;

    public TidSnEncryptAction(String data ,int keyType){
        this.data = data;
        this.keyType = keyType;
    }

    @Override
    public void execute(String param) throws CallServiceException {
        try {

            DeviceServiceEngine deviceService = UposServiceManager.getInstance().getEngine();
            // A missing service or PIN pad returns without touching mRet.
            if(null == deviceService){
                return;
            }
            PinPad pinpad = deviceService.getPinPad();
            if(null == pinpad){
                return;
            }
            // Flag 0 is Base64.DEFAULT. Malformed Base64 throws IllegalArgumentException, which is
            // not converted to CallServiceException.
            byte[] txtDatas = Base64.decode(data,0);
            mRet = pinpad.tidSNEncrypt(txtDatas, keyType);
        }
        catch (RemoteException e) {
            throw new CallServiceException();
        }
    }

}
