/*
 * Clears one PIN pad screen, chosen by the screen id given at construction. No result is stored in
 * mRet, and a missing service or PIN pad makes execute return silently.
 */
package com.dorsaza.upos.sdk.action.pinpad;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.device.pinpad.PinPad;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class ClearDisplayAction extends Action {
    private static final String TAG = "ClearDisplayAction";
    private int screenId;

    public ClearDisplayAction(int screenId){
        this.screenId = screenId;
    }

    @Override
    public void execute(String param) throws CallServiceException {
        try {
            DeviceServiceEngine deviceService = UposServiceManager.getInstance().getEngine();
            if(null == deviceService){
                return;
            }
            PinPad pinpad = deviceService.getPinPad();
            if(null == pinpad){
                return;
            }
            // param is ignored; only screenId decides what is cleared.
            pinpad.ppScrClr(screenId);
        }
        catch (RemoteException e) {
            throw new CallServiceException();
        }
    }
}
