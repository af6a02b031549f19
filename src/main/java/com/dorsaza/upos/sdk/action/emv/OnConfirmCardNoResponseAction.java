/*
 * Passes a boolean answer, fixed at construction, to the EMV handler's onSetConfirmCardNoResponse.
 * Nothing is stored in mRet, and param is not read.
 */
package com.dorsaza.upos.sdk.action.emv;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.emv.EmvHandler;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class OnConfirmCardNoResponseAction extends Action {
    private static final String actionName = "OnConfirmCardNoResponseAction";

    /**
     * Captured once by the constructor, so the same instance sends the same answer on every
     * execute.
     */
    private boolean confirmed;

    public OnConfirmCardNoResponseAction(boolean isConfirmed){
        this.confirmed = isConfirmed;
    }

    @Override
    public void execute(String param) throws CallServiceException {
        try {
            DeviceServiceEngine uPOS = UposServiceManager.getInstance().getEngine();
            // Without an engine or handler the answer is dropped and execute returns normally, so
            // callers cannot tell that it was not delivered.
            if(null == uPOS){
                return;
            }

            EmvHandler emvHandler = uPOS.getEmvHandler();
            if(null == emvHandler){
                return;
            }

            emvHandler.onSetConfirmCardNoResponse(confirmed);

        }catch(RemoteException e){
            throw new CallServiceException();
        }
    }
}
