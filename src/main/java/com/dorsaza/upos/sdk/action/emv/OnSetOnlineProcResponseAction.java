/*
 * Packs an online result entity into a Bundle and passes it, together with an integer result code,
 * to the EMV handler's onSetOnlineProcResponse. Both values are fixed at construction; mRet is not
 * written and param is ignored.
 */
package com.dorsaza.upos.sdk.action.emv;

import android.os.Bundle;
import android.os.RemoteException;

import com.dorsaza.upos.sdk.action.Action;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.emv.EmvOnlineResultEntity;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.uapi.emv.EmvHandler;
import com.dorsaza.upos.uapi.engine.DeviceServiceEngine;

public class OnSetOnlineProcResponseAction extends Action {
    private static final String actionName = "OnSetOnlineProcResponseAction";

    private int procResult;
    private EmvOnlineResultEntity onlineResult;

    public OnSetOnlineProcResponseAction(int result, EmvOnlineResultEntity entity){
        this.procResult = result;
        this.onlineResult = entity;
    }

    @Override
    public void execute(String param) throws CallServiceException {
        try {
            DeviceServiceEngine uPOS = UposServiceManager.getInstance().getEngine();
            if(null == uPOS){
                return;
            }

            EmvHandler emvHandler = uPOS.getEmvHandler();
            if(null == emvHandler){
                return;
            }

            // The keys authCode, rejCode and recvField55 are written as literal strings, and these
            // exact names are what the handler receives.
            Bundle data = new Bundle();

            // authCode and recvField55 are added only when non-null, so an absent value means a
            // missing key. rejCode is always written, even when it is null.
            if(null != onlineResult.getAuthCode()){
                data.putString("authCode", onlineResult.getAuthCode());
            }
            data.putString("rejCode", onlineResult.getRejCode());
            if(null != onlineResult.getRecvField55()){
                data.putByteArray("recvField55", onlineResult.getRecvField55());
            }

            emvHandler.onSetOnlineProcResponse(procResult, data);

        }catch(RemoteException e){
            throw new CallServiceException();
        }
    }
}
