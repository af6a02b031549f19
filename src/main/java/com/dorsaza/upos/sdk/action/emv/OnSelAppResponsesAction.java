/*
 * Forwards an application selection index, fixed at construction, to the EMV handler's
 * onSetSelAppResponse; mRet is not written.
 */
package com.dorsaza.upos.sdk.action.emv;

import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.emv.EmvHandler;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class OnSelAppResponsesAction extends Action {
    private static final String actionName = "OnSelAppResponsesAction";

    /**
     * Sent as given with no range check here, so the handler alone decides what values are
     * accepted.
     */
    private int selIndex;

    public OnSelAppResponsesAction(int index){
        this.selIndex = index;
    }

    @Override
    public void execute(String param) throws CallServiceException {
        try {
            DeviceServiceEngine uPOS = UposServiceManager.getInstance().getEngine();
            // A missing engine or handler ends execute quietly, with no exception and no index
            // delivered.
            if(null == uPOS){
                return;
            }

            EmvHandler emvHandler = uPOS.getEmvHandler();
            if(null == emvHandler){
                return;
            }

            emvHandler.onSetSelAppResponse(selIndex);

        }catch(RemoteException e){
            throw new CallServiceException();
        }
    }
}
