/*
 * Passes the boolean given at construction to the EMV handler's onSetCertVerifyResponse; mRet is
 * not touched and param is ignored.
 */
package com.dorsaza.upos.sdk.action.emv;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.emv.EmvHandler;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class OnSetCertVerifyResponseAction extends Action {
    private static final String actionName = "OnSetCertVerifyResponseAction";

    /**
     * Both true and false are forwarded as given; the class adds no logic around the value.
     */
    private boolean verified;

    public OnSetCertVerifyResponseAction(boolean success){
        this.verified = success;
    }

    @Override
    public void execute(String param) throws CallServiceException {
        try {
            DeviceServiceEngine uPOS = UposServiceManager.getInstance().getEngine();
            // An unavailable engine or handler makes execute return normally without delivering
            // the answer, whereas a remote failure throws.
            if(null == uPOS){
                return;
            }

            EmvHandler emvHandler = uPOS.getEmvHandler();
            if(null == emvHandler){
                return;
            }

            emvHandler.onSetCertVerifyResponse(verified);

        }catch(RemoteException e){
            throw new CallServiceException();
        }
    }
}
