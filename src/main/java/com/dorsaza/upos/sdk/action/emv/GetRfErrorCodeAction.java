/*
 * Fetches the EMV handler's RF error code into mRet, falling back to an empty string when the
 * engine or handler is unavailable.
 */
package com.dorsaza.upos.sdk.action.emv;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.emv.EmvHandler;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class GetRfErrorCodeAction extends Action {
    private static final String actionName = "GetRFErroeCodeAction";


    @Override
    public void execute(String param) throws CallServiceException {
        try {
            DeviceServiceEngine uPOS = UposServiceManager.getInstance().getEngine();
            if(null == uPOS){
                // An empty string, not null, marks the unavailable case, so callers reading mRet
                // as a string get a value either way.
                mRet = "";
                return;
            }

            EmvHandler emvHandler = uPOS.getEmvHandler();
            if(null == emvHandler){
                mRet = "";
                return;
            }

            mRet = emvHandler.getRFErrorCode();
            String tempStr = "getRFErroeCodeAction codeResult"+mRet;
        }catch(RemoteException e){
            // A remote failure is rethrown as CallServiceException instead of returning the
            // empty-string fallback.
            throw new CallServiceException();
        }
    }

}
